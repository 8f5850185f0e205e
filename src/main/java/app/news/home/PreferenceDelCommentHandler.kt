/*
 * Lowers the comment count of matching common items in the preference feed after a comment is
 * deleted. The news object is changed in place, then only that row is notified so it can redraw.
 */
package app.news.home

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class PreferenceDelCommentHandler(
    private val fragment: PreferenceFragment,
    private val event: DelCommentEvent
) {
    fun run() {
        fragment.adapter?.currentList?.mapIndexed { index, item ->
            when (item) {
                is NewsModel.CommonNewsItem -> {
                    // Only CommonNewsItem rows are checked; other types are skipped.
                    if (event.newsId == item.news.newsId) {
                        item.news.commentCount--
                        fragment.adapter?.notifyItemChanged(index, "add_comment")
                    }
                }

                else -> {}
            }
        }


    }

}
