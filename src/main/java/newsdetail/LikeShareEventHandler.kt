/*
 * Copies like and share figures from a LikeShareEvent into the fragment's current news and into
 * each recommended-news row in the adapter whose newsId matches. Each matching row is refreshed
 * with the "commentUpdate" payload.
 */
package newsdetail

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.ParagraphModel

class LikeShareEventHandler(private val viewHolderRef: BaseNewsDetailFragment<ViewBinding>) {
    operator fun invoke(event: LikeShareEvent) {
        // Events raised by this view itself skip the current-news update, but the adapter rows
        // below are updated either way.
        if (!event.isFromViewSelf) {
            viewHolderRef.currentNews?.run {
                shareCount = event.shareCount
                likeCount = event.likeCount
                readCount = event.shareCount
            }
        }
        viewHolderRef.adapter?.run {
            // Rows are matched by newsId, and more than one row can match. Each match is changed
            // in place and refreshed at its index with notifyItemChanged rather than resubmitted,
            // so the list itself stays the same.
            currentList?.forEachIndexed { index, it ->
                if (it is ParagraphModel.RecommendCommonNews &&
                    (event.newsId == it.news.newsId)
                ) {
                    it.news.apply {
                        shareCount = event.shareCount
                        isLiked = event.isLiked
                        likeCount = event.likeCount
                        readCount = event.shareCount
                    }
                    viewHolderRef.adapter?.notifyItemChanged(index, "commentUpdate")
                } else if (it is ParagraphModel.RecommendHotCommentNews &&
                    (event.newsId == it.news.newsId)
                ) {
                    it.news.apply {
                        shareCount = event.shareCount
                        isLiked = event.isLiked
                        likeCount = event.likeCount
                        readCount = event.shareCount
                    }
                    viewHolderRef.adapter?.notifyItemChanged(index, "commentUpdate")
                }
            }
        }
    }
}
