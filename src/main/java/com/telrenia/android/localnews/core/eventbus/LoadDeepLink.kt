package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

/**
 * Result of loading a deep-linked news item; news is null when loading failed.
 * Also stored and read back as JSON.
 */
class LoadDeepLink(val loaded: Boolean, val news: News?)
