package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/**
 * refreshMode is sent under the JSON key refresh_mode through SerializedName.
 */
data class LocalNewsReq(
    val city: String,
    @field:SerializedName("refresh_mode")
    val refreshMode: Int,
    val token: String
)
