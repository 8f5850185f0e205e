/*
 * Request holding only a token string, with no other fields.
 */
package com.telrenia.android.localnews.network.req

data class HotNewsReq(val token: String)
