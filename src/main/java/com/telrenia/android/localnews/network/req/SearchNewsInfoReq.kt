package com.telrenia.android.localnews.network.req

import ub.b_2

/**
 * Both fields are required non-null Strings with no defaults.
 */
data class SearchNewsInfoReq(
    @b_2("key_word") val keyWord: String,
    @b_2("token") val token: String
)
