/*
 * Models one weather alert parsed by Gson. cacheKey and updateTime are set after parsing and sit
 * outside the constructor. They therefore miss the generated copy and toString, so equals and
 * hashCode are written by hand.
 */
package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName

data class WeatherAlert(
    @field:SerializedName("headline_text")
    val desc: String,
    @field:SerializedName("text_md5")
    val md5: String,
) {

    var cacheKey: String = ""

    var updateTime: Long = 0L

    fun isExpired(): Boolean {
        // The alert is expired once more than 3,600,000 ms have passed since updateTime, so at its
        // default of 0 it always counts as expired.
        return (System.currentTimeMillis() - updateTime) > 3600 * 1000 // 1hour
    }

    // Equal only to the same instance, and only when the cache keys match
    override fun equals(other: Any?): Boolean {
        if (other is WeatherAlert && cacheKey == other.cacheKey) {
            return super.equals(other)
        }
        return false
    }

    override fun hashCode(): Int {
        var result = desc.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + cacheKey.hashCode()
        return result
    }
}
