package com.telrenia.android.localnews.core.eventbus

/**
 * The network availability changed.
 */
class NetworkChangeEvent(val netWorkState: Boolean)
