/*
 * Holds a media_id with paging fields; Gson names pageKey page_no and pageSize page_size.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NewsMediaPageReq(
    @field:SerializedName("media_id") val media_id: Int,
    @field:SerializedName("page_no") val pageKey: Int,
    @field:SerializedName("page_size") val pageSize: Int
)
