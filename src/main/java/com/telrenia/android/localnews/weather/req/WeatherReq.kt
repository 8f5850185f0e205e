/*
 * Holds a named location with coordinates, a version and an id that Gson maps to JSON keys. It
 * also keeps an update time, so callers can test whether other coordinates are nearby and whether
 * the entry is stale.
 */
package com.telrenia.android.localnews.weather.req

import com.google.gson.annotations.SerializedName
import kotlin.math.pow

data class WeatherReq(
    @SerializedName("name")
    val name: String,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double,
    @SerializedName("location_version")
    var version: Int = 0,
    @SerializedName("location_id")
    var id: Int = 0
) {
    var updateTime = System.currentTimeMillis()

    /**
     * @return Does it fall within the geographic location 1km range
     */
    fun matchDistance(lat: Double, lon: Double): Boolean {
        if (lat == this.lat && lon == this.lon) {
            return true
        }

        val R = 6371 // Radius of the earth

        val latDistance = Math.toRadians(this.lat - lat)
        val lonDistance = Math.toRadians(this.lon - lon)
        val a = Math.sin(latDistance / 2).pow(2.0) + (Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(this.lat)) * Math.sin(lonDistance / 2).pow(
            2.0
        ))
        val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
        val distance = R * c

        return distance < 1
    }

    /**
     * True once more than seven days (604,800,000 ms) have passed since updateTime.
     */
    fun isExpired() =
        System.currentTimeMillis() - updateTime > 1000 * 60 * 60 * 24 * 7L
}
