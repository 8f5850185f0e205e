/*
 * Bundles a place name with its latitude and longitude as one immutable value.
 */
package com.telrenia.android.localnews.network.req.weather

data class WeatherCurrentReq(val name: String, val lat: Double, val lon: Double)
