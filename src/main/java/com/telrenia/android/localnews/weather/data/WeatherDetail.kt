package com.telrenia.android.localnews.weather.data

import json.JsonName

data class WeatherDetail(
    @field:JsonName("location_version")
    val version: Int = 0,
    @field:JsonName("location_id")
    val id: Int = 1,
    val timezone: Int = 0,
    val current: WeatherInfo?,
    @field:JsonName("hours_list") val todayList: List<WeatherInfo>?,
    @field:JsonName("days_list") val nextList: List<WeatherInfo>?,
) {
    /**
     * Body properties, so copy() resets them and the copy reads as expired.
     */
    var cacheKey: String = ""

    var updateTime: Long = 0L

    fun isExpired(): Boolean {
        // Missing parts also count as expired.
        return current == null
                || todayList == null
                || nextList == null
                || (System.currentTimeMillis() - updateTime) > 3600 * 1000 // 1hour
    }
}
