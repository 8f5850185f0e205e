/*
 * Mirrors AddCommentUpdater for a deleted comment. Each matching CommonNewsItem loses one from its
 * comment count and its row is redrawn.
 */
package com.telrenia.android.localnews.ui.topic

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class DelCommentUpdater(
    private val activity: TopicActivity,
    private val event: DelCommentEvent,
) {

    fun update() {
        activity.adapter?.run {
            currentList?.run {
                forEachIndexed { index, newsModel ->
                    if (newsModel is NewsModel.CommonNewsItem && event.newsId == newsModel.news.newsId) {
                        newsModel.news.commentCount--
                        activity.adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
