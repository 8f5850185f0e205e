package com.telrenia.android.localnews.core.eventbus

/**
 * Asks the home screen to switch to its next tab.
 */
class SwitchNewTabEvent
