package com.telrenia.android.localnews.network.rsp.weather

import serialization.SerializedKey

/**
 * today_list and next_list map to camel-case lists; timezone defaults to 0.
 */
data class WeatherDetail(
    val current: WeatherInfo?,
    val timezone: Int = 0,
    @SerializedKey("today_list")
    val todayList: List<WeatherInfo>?,
    @SerializedKey("next_list")
    val nextList: List<WeatherInfo>?
)
