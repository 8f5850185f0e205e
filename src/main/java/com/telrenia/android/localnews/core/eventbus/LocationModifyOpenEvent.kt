package com.telrenia.android.localnews.core.eventbus

/**
 * The location settings were opened to change the city. isFromLocal is true when opened from
 * the local page.
 */
class LocationModifyOpenEvent(val isFromLocal: Boolean)
