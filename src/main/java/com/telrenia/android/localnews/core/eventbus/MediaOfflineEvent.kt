package com.telrenia.android.localnews.core.eventbus

/**
 * The offline media refresh finished.
 */
class MediaOfflineEvent
