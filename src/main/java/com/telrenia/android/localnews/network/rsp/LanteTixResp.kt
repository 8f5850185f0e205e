package com.telrenia.android.localnews.network.rsp

import json.JsonName

/**
 * The collection_count key maps to favorCount, which defaults to 0.
 */
data class LanteTixResp(
    @JsonName("collection_count")
    val favorCount: Int = 0
) {
}
