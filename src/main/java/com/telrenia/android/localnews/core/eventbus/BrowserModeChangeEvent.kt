package com.telrenia.android.localnews.core.eventbus

/**
 * The article browsing mode changed.
 */
class BrowserModeChangeEvent
