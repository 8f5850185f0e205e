/*
 * Wraps an optional detailed forecast as the body of a response.
 */
package com.telrenia.android.localnews.network.rsp.weather

data class WeatherDetailRsp(
    val detail: WeatherDetail?
)
