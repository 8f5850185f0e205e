/*
 * Applies an added-comment event to the topic list. update() walks the adapter's current items and
 * raises the comment count of every news row whose id matches.
 */
package com.telrenia.android.localnews.ui.topic

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class AddCommentUpdater(
    private val activity: TopicActivity,
    private val event: AddCommentEvent,
) {

    fun update() {
        activity.adapter?.run {
            currentList?.run {
                forEachIndexed { index, newsModel ->
                    if (newsModel is NewsModel.CommonNewsItem && event.commentInfo.newId == newsModel.news.newsId) {
                        // The count is changed on the model in place, so notifyItemChanged is what
                        // redraws the row. Calling update() twice for one event counts twice.
                        newsModel.news.commentCount++
                        activity.adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
