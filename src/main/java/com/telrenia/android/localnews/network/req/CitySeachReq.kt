/*
 * City search request with page number and size; lat and lon default to null.
 */
package com.telrenia.android.localnews.network.req

data class CitySeachReq(
    val city: String,
    val page_no: Int,
    val page_size: Int,
    val lat: Double? = null,
    val lon: Double? = null,
)
