/*
 * Applies a like/share event to the For You feed. It scans the adapter's current list and finds
 * common and hot-comment items whose newsId matches the event. For each match it copies the
 * event's like count, share count, liked flag and read flag onto the item's News. It then redraws
 * that row with the like_share payload, so only that part of the row rebinds.
 */
package app.news.home

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

internal suspend fun ForYouFragment.forYouLikeShareCoroutine(event: LikeShareEvent) {
    // Nothing runs when the adapter or its list is null, and other item kinds are skipped.
    forYouNewsAdapter?.currentList?.forEachIndexed { i, newsModel ->
        when (newsModel) {
            is NewsModel.CommonNewsItem -> {
                if (event.newsId == newsModel.news.newsId) {
                    newsModel.news.likeCount = event.likeCount
                    newsModel.news.shareCount = event.shareCount
                    newsModel.news.isLiked = event.isLiked
                    newsModel.news.isRead = event.isRead
                    forYouNewsAdapter?.notifyItemChanged(i, "like_share")
                }
            }
            is NewsModel.HotCommentNewsItem -> {
                if (event.newsId == newsModel.news.newsId) {
                    newsModel.news.likeCount = event.likeCount
                    newsModel.news.shareCount = event.shareCount
                    newsModel.news.isLiked = event.isLiked
                    newsModel.news.isRead = event.isRead
                    forYouNewsAdapter?.notifyItemChanged(i, "like_share")
                }
            }
            else -> {}
        }
    }
}
