/*
 * Holds the current-weather response: one optional reading plus a timezone value.
 */
package com.telrenia.android.localnews.network.rsp.weather

data class WeatherCurrentRsp(
    val current: WeatherInfo?,
    val timezone: Int
)
