/*
 * Same shape as the current request: a name plus latitude and longitude.
 */
package com.telrenia.android.localnews.network.req.weather

data class WeatherDetailReq(val name: String, val lat: Double, val lon: Double)
