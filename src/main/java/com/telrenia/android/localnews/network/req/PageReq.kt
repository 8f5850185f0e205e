package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * pageKey is var so one request can advance pages; pageSize stays fixed.
 */
data class PageReq(
    @JsonName("page_no")
    var pageKey: Int,
    @JsonName("page_size")
    val pageSize: Int,
)
