package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * The Kotlin newsId property is serialized under the wire key "news_id".
 */
data class CommonNewsIdReq(@JsonName("news_id") val newsId: Long)
