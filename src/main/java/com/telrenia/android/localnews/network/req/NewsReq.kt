package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * city2 is the only nullable field, and city is always required.
 */
data class NewsReq(
    val city: String,
    @field:JsonName("page_no")
    val pageKey: Int,
    @field:JsonName("page_size")
    val pageSize: Int,
    val step: Int,
    val city2: String?
)
