/*
 * Gson paging body sent as page_no and page_size; pageKey is var, so it can be reassigned, but
 * pageSize cannot.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class PageReq(
    @SerializedName("page_no")
    var pageKey: Int,
    @SerializedName("page_size")
    val pageSize: Int,
)
