package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * pageKey is the only var, so the page can change on an existing request.
 */
data class NewestReq(
    @field:JsonName("page_no") var pageKey: Int,
    @field:JsonName("page_size") val pageSize: Int,
    @field:JsonName("hot_flag") val hotFlag: Int,
    @field:JsonName("max_create_time") val maxCreateTime: Long
)
