package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * refreshMode is sent under the JSON key refresh_mode through JsonName.
 */
data class LocalNewsReq(
    val city: String,
    @field:JsonName("refresh_mode")
    val refreshMode: Int,
    val token: String
)
