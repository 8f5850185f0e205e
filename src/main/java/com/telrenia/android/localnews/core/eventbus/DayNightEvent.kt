/*
 * Holds the night flag, plus an origin flag that defaults to true.
 */
package com.telrenia.android.localnews.core.eventbus

class DayNightEvent(val isNight: Boolean, val isFromMain: Boolean = true)
