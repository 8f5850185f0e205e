package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * Only refreshMode is renamed, to "refresh_mode"; city and token keep their property names.
 */
data class ForyouNewsReq(
    val city: String,
    @JsonName("refresh_mode") val refreshMode: Int,
    val token: String,
)
