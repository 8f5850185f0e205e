/*
 * Gson response wrapping one optional forecast detail.
 */
package com.telrenia.android.localnews.weather.data

data class WeatherDetailRsp(
    val detail: WeatherDetail?
)
