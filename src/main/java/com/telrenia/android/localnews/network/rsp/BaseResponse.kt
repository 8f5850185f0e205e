/*
 * Wraps a reply's status code, optional message and typed payload so callers can read them through
 * the ApiResponse interface.
 */
package com.telrenia.android.localnews.network.rsp

import app.http.api.ApiResponse

data class BaseResponse<T>(val code: Int, val message: String?, val data: T) : ApiResponse<T> {
    override fun code() = code

    override fun data() = data

    /**
     * A reply succeeds only when the code is exactly zero.
     */
    override fun isCodeOk() = code == API_RESULT_OK

    override fun msg() = message

    companion object {
        const val API_RESULT_OK = 0
    }
}
