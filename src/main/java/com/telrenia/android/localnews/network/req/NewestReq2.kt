/*
 * Wraps a single mutable token string, with no Gson key renaming.
 */
package com.telrenia.android.localnews.network.req

data class NewestReq2(var token: String)
