/*
 * Paging fields whose Kotlin names differ from their Gson keys, e.g. pageKey becomes page_no; only
 * pageKey is mutable.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NewestReq(
    @field:SerializedName("page_no") var pageKey: Int,
    @field:SerializedName("page_size") val pageSize: Int,
    @field:SerializedName("hot_flag") val hotFlag: Int,
    @field:SerializedName("max_create_time") val maxCreateTime: Long
)
