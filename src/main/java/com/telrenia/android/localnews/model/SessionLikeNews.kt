package com.telrenia.android.localnews.model

import serialization.FieldName

/**
 * optTime defaults to creation time in seconds, not milliseconds; publishTime defaults to zero.
 */
data class SessionLikeNews(
    @field:FieldName("news_id")
    val newsId: Long,
    @field:FieldName("count")
    var count: Int,
    @field:FieldName("publish_time")
    var publishTime: Long = 0,
    @field:FieldName("opt_time") var optTime: Long = System.currentTimeMillis() / 1000
)
