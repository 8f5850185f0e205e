package com.telrenia.android.localnews.core.eventbus

/**
 * The user's settings or follows changed; the feeds reload.
 */
class RefreshUserEvent
