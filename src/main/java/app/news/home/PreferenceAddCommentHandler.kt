/*
 * Raises the comment count of matching common items in the preference feed when a comment is
 * added. The news object is changed in place and only that row is redrawn with an "add_comment"
 * payload.
 */
package app.news.home

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class PreferenceAddCommentHandler(
    private val fragment: PreferenceFragment,
    private val event: AddCommentEvent
) {
    fun run() {
        fragment.adapter?.currentList?.mapIndexed { index, item ->
            when (item) {
                is NewsModel.CommonNewsItem -> {
                    // Matching uses the event's commentInfo id against each news id; non-common
                    // items are skipped.
                    if (event.commentInfo.newId == item.news.newsId) {
                        item.news.commentCount++
                        fragment.adapter?.notifyItemChanged(index, "add_comment")
                    }
                }

                else -> {}
            }
        }


    }

}
