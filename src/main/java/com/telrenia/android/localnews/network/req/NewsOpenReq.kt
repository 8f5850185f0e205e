/*
 * Request body describing an opened news item: id, type, category, tags and source.
 */
package com.telrenia.android.localnews.network.req

data class NewsOpenReq(
    val news_id: Long,
    val type: Int,
    val category_id: Int,
    val tags: String,
    val source: Int
)
