package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * media_id keeps its snake_case name, while pageKey is sent as page_no.
 */
data class NewsMediaPageReq(
    @field:JsonName("media_id") val media_id: Int,
    @field:JsonName("page_no") val pageKey: Int,
    @field:JsonName("page_size") val pageSize: Int
)
