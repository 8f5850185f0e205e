/*
 * Pairs a search keyword with a token, serialized as key_word and token.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class SearchNewsInfoReq(
    @SerializedName("key_word") val keyWord: String,
    @SerializedName("token") val token: String
)
