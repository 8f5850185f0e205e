/*
 * Keeps the For You feed's comment counts in step after a comment is deleted. For each list item
 * whose news id matches the event, it lowers the count on the shared news object in place and
 * redraws only that row with a "del_comment" payload.
 */
package app.news.home

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class ForyouDelCommentHandler(
    private val fragment: ForYouFragment,
    private val event: DelCommentEvent
) {
    fun run() {
        // Both common and hot-comment items are matched, so a news shown in either form is
        // updated; other item types are left alone.
        fragment.forYouNewsAdapter?.currentList?.mapIndexed { index, item ->
            when (item) {
                is NewsModel.CommonNewsItem -> {
                    if (event.newsId == item.news.newsId) {
                        item.news.commentCount--
                        fragment.forYouNewsAdapter?.notifyItemChanged(index, "del_comment")
                    }
                }

                is NewsModel.HotCommentNewsItem -> {
                    if (event.newsId == item.news.newsId) {
                        item.news.commentCount--
                        fragment.forYouNewsAdapter?.notifyItemChanged(index, "del_comment")
                    }
                }

                else -> {}
            }
        }


    }
}
