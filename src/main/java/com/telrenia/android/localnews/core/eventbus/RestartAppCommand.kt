package com.telrenia.android.localnews.core.eventbus

/**
 * Asks the main screen to restart after the country changed.
 */
class RestartAppCommand
