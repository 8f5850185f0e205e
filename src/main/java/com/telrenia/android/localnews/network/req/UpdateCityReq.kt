/*
 * Without annotations, these properties serialize under their own names, coordinates included, as
 * strings.
 */
package com.telrenia.android.localnews.network.req

data class UpdateCityReq(
    val country: String,
    val city: String,
    val city_show: String,
    val lat: String,
    val lon: String
)
