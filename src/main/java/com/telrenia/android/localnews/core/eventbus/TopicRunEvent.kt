package com.telrenia.android.localnews.core.eventbus

/**
 * Tick for the topic carousels. from is 0 from the For You feed, 1 from a news detail page.
 */
class TopicRunEvent(val from: Int)
