/*
 * Handles a deleted comment in the local feed by lowering the comment count of each matching
 * common news item by one and redrawing that row with the del_comment payload.
 */
package app.news.home

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

internal suspend fun LocalFragment.localDelCommentCoroutine(event: DelCommentEvent) {
    adapter?.currentList?.forEachIndexed { i, newsModel ->
        if (newsModel is NewsModel.CommonNewsItem) {
            if (event.newsId == newsModel.news.newsId) {
                newsModel.news.commentCount -= 1
                adapter?.notifyItemChanged(i, "del_comment")
            }
        }
    }
}
