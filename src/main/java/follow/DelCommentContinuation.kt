/*
 * Subtracts one from the comment count of each feed news item matching the event, then refreshes
 * that row.
 */
package follow

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

internal fun FollowFragment.applyDelComment(event: DelCommentEvent) {
    var position = 0
    adapter.currentList.map {
        if (it is NewsModel.CommonNewsItem && event.newsId == it.news.newsId) {
            it.news.commentCount -= 1
            adapter.notifyItemChanged(position, "del_comment") //局部刷新item
        }
        // Counts every row, including non-news items, so the notified position matches the adapter
        // index.
        position++
        return@map
    }
}
