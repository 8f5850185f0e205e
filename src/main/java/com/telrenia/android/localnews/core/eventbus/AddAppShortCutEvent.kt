package com.telrenia.android.localnews.core.eventbus

/**
 * Asks the main screen to add the app shortcut.
 */
class AddAppShortCutEvent
