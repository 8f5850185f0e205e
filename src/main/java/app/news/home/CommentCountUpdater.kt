/*
 * Adds one to the comment count of each feed row whose news id matches the new comment's, for both
 * common and hot-comment rows. It then has the fragment's adapter rebind that row with the
 * "add_comment" payload.
 */
package app.news.home

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class CommentCountUpdater(val fragment: ForYouFragment, val event: AddCommentEvent) {
    fun update() {
        // If the adapter or its list is null, update does nothing.
        val currentList = fragment.forYouNewsAdapter?.currentList
        currentList?.forEachIndexed { index, newsModel ->
            if (newsModel is NewsModel.CommonNewsItem) {
                if (event.commentInfo.newId == newsModel.news.newsId) {
                    newsModel.news.commentCount++
                    fragment.forYouNewsAdapter?.notifyItemChanged(index, "add_comment")
                }
            }
            if (newsModel is NewsModel.HotCommentNewsItem) {
                if (event.commentInfo.newId == newsModel.news.newsId) {
                    newsModel.news.commentCount++
                    fragment.forYouNewsAdapter?.notifyItemChanged(index, "add_comment")
                }
            }
        }
    }
}
