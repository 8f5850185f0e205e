/*
 * Records a news item as not interesting in LikeShareView's repository, if one is set, then posts
 * a NoInterestedEvent carrying its id, keyed by the event class name.
 */
package com.telrenia.android.localnews.widget

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.EventBus

internal suspend fun NoInterestedCoroutine(it: News) {
    LikeShareView.likeRepository?.updateNoInterested(it)
    val event = NoInterestedEvent(newsId = it.newsId)
    (EventBusHolder.get() as EventBus?)?.post(NoInterestedEvent::class.java.name, event)
}
