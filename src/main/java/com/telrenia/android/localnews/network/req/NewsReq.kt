/*
 * Holds city and paging fields; only city2 is nullable, and Gson names pageKey page_no and
 * pageSize page_size.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NewsReq(
    val city: String,
    @field:SerializedName("page_no")
    val pageKey: Int,
    @field:SerializedName("page_size")
    val pageSize: Int,
    val step: Int,
    val city2: String?
)
