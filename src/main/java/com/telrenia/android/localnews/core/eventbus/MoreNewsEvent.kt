package com.telrenia.android.localnews.core.eventbus

/**
 * Asks the home screen to show more news from its first tab.
 */
class MoreNewsEvent
