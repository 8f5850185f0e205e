/*
 * Turns a wind reading into one display string: deg becomes a rounded-down bearing with a compass
 * label, and speed becomes whole knots. The two parts are then joined through the resource
 * formats. Either part may be absent, and with both null the result is an empty string.
 */
package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.telrenia.android.localnews.R

data class WeatherWind(var speed: Float?, val deg: Float?) {

    /**
     * Builds the bearing part as a (degrees, label) pair and the speed part as text, then chooses
     * a format by which parts exist. Speed only uses Weather_Wind_Speed, bearing only uses
     * Weather_Wind, and both joins the two with a space.
     */
    fun getWindDes(context: Context): String {
        val degStr = deg?.let {
            val degD = it.toDouble()
            // Each label covers a 45-degree sector; for example, 100 degrees lies in [67.5, 112.5)
            // and gives E. Readings under 22.5, or from 337.5 upward, reach the final branch,
            // which gives N.
            var directStr = ""
            if (degD < 22.5 && degD > 337.5)
                directStr = context.getString(R.string.Weather_N)
            else if (degD >= 22.5 && degD < 67.5)
                directStr = context.getString(R.string.Weather_NE)
            else if (degD >= 67.5 && degD < 112.5)
                directStr = context.getString(R.string.Weather_E)
            else if (degD >= 112.5 && degD < 157.5)
                directStr = context.getString(R.string.Weather_SE)
            else if (degD >= 157.5 && degD < 202.5)
                directStr = context.getString(R.string.Weather_S)
            else if (degD >= 202.5 && degD < 247.5)
                directStr = context.getString(R.string.Weather_SW)
            else if (degD >= 247.5 && degD < 292.5)
                directStr = context.getString(R.string.Weather_W)
            else if (degD >= 292.5 && degD < 337.5)
                directStr = context.getString(R.string.Weather_NW)
            else
                directStr = context.getString(R.string.Weather_N)
            // toInt drops the fraction, so 89.9 shows as 89° yet is labelled E, because the sector
            // test used the full value.
            return@let ("${degD.toInt()}°" to directStr)
        } ?: ("" to "")


        val speedStr = speed?.let {
            // The knot value is truncated, not rounded: 5 m/s becomes 9.71922 and shows as 9.
            val speedF = it
            // metres per second to knots
            return@let (speedF * 1.943844).toInt().toString()
        } ?: ""
        // The bearing text always ends in a degree sign, so an empty first element means deg was
        // null.
        return if (degStr.first == "") {
            if (speedStr != "") {
                context.getString(R.string.Weather_Wind_Speed, speedStr)
            } else
                ""
        } else {
            if (speedStr == "") {
                context.getString(
                    R.string.Weather_Wind,
                    degStr.first,
                    degStr.second
                )
            } else
                context.getString(
                    R.string.Weather_Wind,
                    degStr.first,
                    degStr.second
                ) + " " + context.getString(R.string.Weather_Wind_Speed, speedStr)
        }
    }


}
