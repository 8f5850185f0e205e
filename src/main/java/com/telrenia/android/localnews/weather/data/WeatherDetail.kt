/*
 * Holds a full forecast for one location: current conditions plus hourly and daily lists from
 * Gson. cacheKey and updateTime are filled in after parsing and decide when the cached copy must
 * be refetched.
 */
package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName

data class WeatherDetail(
    @field:SerializedName("location_version")
    val version: Int = 0,
    @field:SerializedName("location_id")
    val id: Int = 1,
    val timezone: Int = 0,
    val current: WeatherInfo?,
    @field:SerializedName("hours_list") val todayList: List<WeatherInfo>?,
    @field:SerializedName("days_list") val nextList: List<WeatherInfo>?,
) {
    var cacheKey: String = ""

    var updateTime: Long = 0L

    fun isExpired(): Boolean {
        // The detail is stale if any of the three payloads is missing or more than an hour has
        // passed. A fresh object with updateTime 0 is stale until the caller sets it.
        return current == null
                || todayList == null
                || nextList == null
                || (System.currentTimeMillis() - updateTime) > 3600 * 1000 // 1hour
    }
}
