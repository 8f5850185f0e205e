package com.telrenia.android.localnews.weather.data

import json.JsonName

data class WeatherBackground(
    val id: Int,
    @field:JsonName("weather_code_list")
    val weatherCodeList: List<String>?,
    @field:JsonName("url_list") val urlList: ArrayList<String>?,
    @field:JsonName("is_night")
    val isNight: Int,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var randomIndex: Int = 0
}
