package com.telrenia.android.localnews.core.eventbus

/**
 * The news media list finished loading.
 */
class MediaLoadedEvent
