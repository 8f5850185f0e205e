/*
 * Wraps a nullable list of backgrounds, with its own weekly expiry.
 */
package com.telrenia.android.localnews.weather.data

data class WeatherBackgroundRsp(
    val list: List<WeatherBackground>?
) {
    var updateTime: Long = 0L

    fun isExpired(): Boolean {
        // 7 * 24 * 3600 * 1000 is 604,800,000 ms, which still fits in an Int.
        return (System.currentTimeMillis() - updateTime) > 7 * 24 * 3600 * 1000 // 7day
    }
}
