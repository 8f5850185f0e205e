package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * newsId and categoryId may be null; filterNewsList defaults to null when omitted.
 */
data class PopRecommendNewsReq(
    @JsonName("news_id")
    val newsId: Long?,
    @JsonName("category_id")
    val categoryId: Int?,
    val scene: Int,
    @JsonName("filter_news_list")
    val filterNewsList: List<Long>? = null
)
