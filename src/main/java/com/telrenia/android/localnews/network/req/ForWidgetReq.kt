/*
 * Request body pairing a token with a city name for widget data.
 */
package com.telrenia.android.localnews.network.req

data class ForWidgetReq(
        val token: String, val city: String
)
