/*
 * Holds a detailed forecast: the current reading, a timezone defaulting to 0, and today's and
 * following readings as optional lists.
 */
package com.telrenia.android.localnews.network.rsp.weather

import com.google.gson.annotations.SerializedName

data class WeatherDetail(
    val current: WeatherInfo?,
    val timezone: Int = 0,
    @SerializedName("today_list")
    val todayList: List<WeatherInfo>?,
    @SerializedName("next_list")
    val nextList: List<WeatherInfo>?
)
