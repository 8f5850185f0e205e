package com.telrenia.android.localnews.core.eventbus

/**
 * The favourites changed. from is 1 when the list should reload, 2 after a toggle.
 */
class LanteTixEvent(val from: Int)
