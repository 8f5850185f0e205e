package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * accountId and accessToken map to the JSON keys account_id and access_token.
 */
data class LoginReq(
    val type: Int,
    @field:JsonName("account_id")
    val accountId: String,
    @field:JsonName("access_token")
    val accessToken: String
)
