/*
 * Applies a comment-count event to a detail fragment. If the event matches the open news, that
 * news gets the count and its paragraph is refreshed. Then each recommended row in the adapter
 * list with the same news id gets the count and is rebound.
 */
package newsdetail

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.model.ParagraphModel

/**
 * 评论数更新监听
 */
class CommentCountUpdater(
    private val fragment: BaseNewsDetailFragment<ViewBinding>
) : (CommentListActivityUpdateCommentCountEvent) -> Unit {

    override fun invoke(event: CommentListActivityUpdateCommentCountEvent) {
        // update current news comment count
        if (fragment.newsId == event.newsId) {
            fragment.currentNews?.let {
                it.commentCount = event.commentCount
                fragment.updateNewsParagraph(it)
            }
        }
        // update recommend news comment count
        fragment.adapter?.currentList?.forEachIndexed { position, paragraphModel ->
            if (paragraphModel is ParagraphModel.RecommendCommonNews) {
                // Both recommendation kinds are matched by news id, and more than one row may
                // match. Each matching row is updated, not just the first.
                if (event.newsId == paragraphModel.news.newsId) {
                    paragraphModel.news.commentCount = event.commentCount
                    // The news object is changed in place, so the list itself stays the same. The
                    // "commentUpdate" payload reaches the row's bind call, so that bind can
                    // refresh just the count.
                    fragment.adapter?.notifyItemChanged(position, "commentUpdate")
                }
            } else if (paragraphModel is ParagraphModel.RecommendHotCommentNews) {
                if (event.newsId == paragraphModel.news.newsId) {
                    paragraphModel.news.commentCount = event.commentCount
                    fragment.adapter?.notifyItemChanged(position, "commentUpdate")
                }
            }
        }
    }
}
