/*
 * Gson response holding the location version and id, which default to 0 and 1, and a nullable
 * alert list.
 */
package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName

data class WeatherAlertRsp(
    @field:SerializedName("location_version")
    val version: Int = 0,
    @field:SerializedName("location_id")
    val id: Int = 1,
    @field:SerializedName("alerts") val alerts: List<WeatherAlert>?
)
