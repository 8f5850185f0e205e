/*
 * Describes one weather background, matched by weather codes and a night flag, with candidate
 * URLs.
 */
package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName

data class WeatherBackground(
    val id: Int,
    @field:SerializedName("weather_code_list")
    val weatherCodeList: List<String>?,
    @field:SerializedName("url_list") val urlList: ArrayList<String>?,
    @field:SerializedName("is_night")
    val isNight: Int,
) {
    /**
     * This sits outside the constructor, so the data class's equals, hashCode and copy ignore it.
     */
    var randomIndex: Int = 0
}
