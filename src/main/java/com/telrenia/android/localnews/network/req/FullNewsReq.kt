/*
 * Asks for one news item by a non-null id, serialized as "news_id".
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class FullNewsReq(
    @SerializedName("news_id") val newsId: Long,
)
