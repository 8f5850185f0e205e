/*
 * Adds one to the comment count of each feed news item matching the event, then refreshes that
 * row.
 */
package follow

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

internal fun FollowFragment.applyAddComment(event: AddCommentEvent) {
    var position = 0
    adapter.currentList.map {
        if (it is NewsModel.CommonNewsItem && event.commentInfo.newId == it.news.newsId) {
            it.news.commentCount += 1
            adapter.notifyItemChanged(position, "add_comment") //局部刷新item
        }
        // Counts every row, not only news items, so position stays equal to the adapter index.
        position++
        return@map
    }
}
