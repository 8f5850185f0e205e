/*
 * Request body carrying a city's name and its id, both as strings.
 */
package com.telrenia.android.localnews.network.req

data class CityReq(val city: String, val city_id: String)
