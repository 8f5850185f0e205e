package com.telrenia.android.localnews.network.req

import json.JsonName

data class PageResponse<T>(
    val token: String,
    val list: List<T>?,
    @JsonName("next_page_no")
    val nextPage: Int,
    @JsonName("max_create_time")
    val maxCreateTime: Long,
    val name: String,
    val count: Int,
    @JsonName("special_id")
    val topicId: String,
) {
    /**
     * Empty default with blank strings, zeros and an empty mutable list rather than null.
     */
    constructor() : this("", mutableListOf(), 0, 0, "", 0, "")
}
