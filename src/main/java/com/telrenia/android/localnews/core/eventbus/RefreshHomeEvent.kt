package com.telrenia.android.localnews.core.eventbus

/**
 * Asks the home screen to refresh its current page.
 */
class RefreshHomeEvent
