/*
 * Request holding a single token string and nothing else.
 */
package com.telrenia.android.localnews.network.req

data class FcmTokenReq(val token: String)
