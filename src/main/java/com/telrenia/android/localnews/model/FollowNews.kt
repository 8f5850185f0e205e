package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * Only mediaId carries a SerializedName annotation, which maps it to "media_id".
 */
data class FollowNews(
    val newsId: Long,
    @SerializedName("media_id")
    val mediaId: Int
)
