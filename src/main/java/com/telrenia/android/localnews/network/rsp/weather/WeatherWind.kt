/*
 * Holds wind speed and direction and formats them into a localized text naming a direction bucket
 * and the speed truncated to a whole number.
 */
package com.telrenia.android.localnews.network.rsp.weather

import android.content.Context
import com.telrenia.android.localnews.R

data class WeatherWind(
    var speed: Float?,
    // direction in degrees
    val deg: Float?
) {
    /**
     * Returns null unless both values are present. Bucketing is [0,90), [90,180), [180,270), then
     * else, so 270 and above, negatives and NaN all use the last resource. Example: deg 95, speed
     * 3.8 gives the east string with "3".
     */
    fun getWindDes(context: Context): String? {
        if (deg == null || speed == null) {
            return null
        }
        return if (deg >= 0f && deg < 90f) {
            context.getString(R.string.weather_desc_wind_ne, speed!!.toInt().toString())
        } else if (deg >= 90f && deg < 180f) {
            context.getString(R.string.weather_desc_wind_east, speed!!.toInt().toString())
        } else if (deg >= 180f && deg < 270f) {
            context.getString(R.string.weather_desc_wind_west, speed!!.toInt().toString())
        } else {
            context.getString(R.string.weather_desc_wind_nw, speed!!.toInt().toString())
        }
    }
}
