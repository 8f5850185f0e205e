/*
 * Adds one to the comment count of each feed news item whose id matches the event's, changing it
 * in place, and redraws that row with the "add_comment" payload.
 */
package app.news.home

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

internal fun LocalFragment.applyAddComment(it: AddCommentEvent) {
    adapter?.currentList?.mapIndexed { position, feed ->
        if (feed is NewsModel.CommonNewsItem && it.commentInfo.newId == feed.news.newsId) {
            feed.news.commentCount += 1
            adapter?.notifyItemChanged(position, "add_comment")
        }
    }
}
