/*
 * Copies the like count, share count, liked state and read state from the event onto each matching
 * feed news item in place, then redraws that row with the "like_share" payload.
 */
package app.news.home

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

internal fun LocalFragment.applyLikeShare(it: LikeShareEvent) {
    adapter?.currentList?.mapIndexed { position, feed ->
        if (feed is NewsModel.CommonNewsItem && it.newsId == feed.news.newsId) {
            feed.news.likeCount = it.likeCount
            feed.news.shareCount = it.shareCount
            feed.news.isLiked = it.isLiked
            feed.news.isRead = it.isRead
            adapter?.notifyItemChanged(position, "like_share")
        }
    }
}
