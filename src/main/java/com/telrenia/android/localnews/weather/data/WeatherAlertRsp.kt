package com.telrenia.android.localnews.weather.data

import json.JsonName

/**
 * Constructor defaults are version 0 and id 1; alerts may be null.
 */
data class WeatherAlertRsp(
    @field:JsonName("location_version")
    val version: Int = 0,
    @field:JsonName("location_id")
    val id: Int = 1,
    @field:JsonName("alerts") val alerts: List<WeatherAlert>?
)
