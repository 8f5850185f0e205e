package com.telrenia.android.localnews.core.eventbus

/**
 * The hint notice in the feeds should be removed.
 */
class DetailNoticeHideEvent
