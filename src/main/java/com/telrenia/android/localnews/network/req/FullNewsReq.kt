package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * Serialized under "news_id", like CommonNewsIdReq.
 */
data class FullNewsReq(
    @JsonName("news_id") val newsId: Long,
)
