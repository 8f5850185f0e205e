package com.telrenia.android.localnews.core.eventbus

/**
 * New local news arrived; the main screen refreshes its badge.
 */
class NewLocalNewsEvent(val type: Int)
