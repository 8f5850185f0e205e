/*
 * Holds a sunrise and a sunset time as raw Long values.
 */
package com.telrenia.android.localnews.weather.data

data class SunSet(
    val sunrise: Long,
    val sunset: Long
)
