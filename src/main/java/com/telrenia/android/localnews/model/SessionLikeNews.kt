/*
 * Gson-mapped news id, count and two timestamps.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * optTime defaults to current Unix seconds, taken when the constructor runs.
 */
data class SessionLikeNews(
    @field:SerializedName("news_id")
    val newsId: Long,
    @field:SerializedName("count")
    var count: Int,
    @field:SerializedName("publish_time")
    var publishTime: Long = 0,
    @field:SerializedName("opt_time") var optTime: Long = System.currentTimeMillis() / 1000
)
