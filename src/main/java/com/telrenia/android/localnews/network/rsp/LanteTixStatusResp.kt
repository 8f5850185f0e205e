package com.telrenia.android.localnews.network.rsp

import json.JsonName

/**
 * The is_collection key arrives as an Int defaulting to 0, not a Boolean.
 */
data class LanteTixStatusResp(
    @JsonName("is_collection")
    val isFavor: Int = 0
) {
}
