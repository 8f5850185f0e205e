/*
 * Gson recommendation request in which newsId and categoryId may be null and filterNewsList
 * defaults to null, so callers may leave it out.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class PopRecommendNewsReq(
    @SerializedName("news_id")
    val newsId: Long?,
    @SerializedName("category_id")
    val categoryId: Int?,
    val scene: Int,
    @SerializedName("filter_news_list")
    val filterNewsList: List<Long>? = null
)
