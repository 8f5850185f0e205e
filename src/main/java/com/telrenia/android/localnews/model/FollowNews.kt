package com.telrenia.android.localnews.model

import serialization.JsonName

/**
 * Only mediaId carries a JsonName annotation, which maps it to "media_id".
 */
data class FollowNews(
    val newsId: Long,
    @JsonName("media_id")
    val mediaId: Int
)
