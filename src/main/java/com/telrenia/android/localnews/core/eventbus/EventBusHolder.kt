package com.telrenia.android.localnews.core.eventbus

/**
 * Holds the app's one EventBus.
 */
object EventBusHolder {

    private val bus = EventBus()

    @JvmStatic
    fun get(): EventBus = bus
}
