package com.telrenia.android.localnews.widget

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.News
import eventbus.EventBusHolder
import eventbus.EventDispatcher

internal suspend fun NoInterestedCoroutine(it: News) {
    LikeShareView.likeRepository?.updateNoInterested(it)
    // The event is posted even when likeRepository is null and no update ran.
    val event = NoInterestedEvent(newsId = it.newsId)
    (EventBusHolder.instance.value as EventDispatcher?)?.postEvent(NoInterestedEvent::class.java.name, event)
}
