package com.telrenia.android.localnews.core.eventbus

/**
 * A feed finished refreshing.
 */
class RefreshEndEvent
