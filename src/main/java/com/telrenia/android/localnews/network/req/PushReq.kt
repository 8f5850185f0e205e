/*
 * Carries an integer type and a mutable token, serialized under those property names.
 */
package com.telrenia.android.localnews.network.req

data class PushReq(val type: Int, var token: String)
