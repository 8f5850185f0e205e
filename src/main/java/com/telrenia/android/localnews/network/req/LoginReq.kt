/*
 * Gson writes accountId and accessToken under the JSON keys account_id and access_token, beside
 * type.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class LoginReq(
    val type: Int,
    @field:SerializedName("account_id")
    val accountId: String,
    @field:SerializedName("access_token")
    val accessToken: String
)
