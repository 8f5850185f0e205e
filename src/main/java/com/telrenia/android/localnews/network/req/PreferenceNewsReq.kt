package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * categoryId is a non-null Int here, unlike in PopRecommendNewsReq.
 */
data class PreferenceNewsReq(
    @JsonName("category_id")
    val categoryId: Int,
    @JsonName("page_no")
    val pageKey: Int,
    @JsonName("page_size")
    val pageSize: Int,
)
