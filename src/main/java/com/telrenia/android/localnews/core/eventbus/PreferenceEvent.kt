package com.telrenia.android.localnews.core.eventbus

/**
 * The news preferences changed. userLoaded is true when they came with a restored user.
 */
class PreferenceEvent(val userLoaded: Boolean = false)
