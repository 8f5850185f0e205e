package com.telrenia.android.localnews.core.eventbus

/**
 * A feed was scrolled down for the first time since its refresh.
 */
class RefreshResetEvent
