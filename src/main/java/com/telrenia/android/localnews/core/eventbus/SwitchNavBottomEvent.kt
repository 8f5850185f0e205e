package com.telrenia.android.localnews.core.eventbus

/**
 * Asks the main screen to switch to the bottom navigation tab at index tab.
 */
class SwitchNavBottomEvent(val tab: Int)
