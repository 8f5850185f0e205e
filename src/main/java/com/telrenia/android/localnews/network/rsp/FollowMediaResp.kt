package com.telrenia.android.localnews.network.rsp

import json.JsonName

/**
 * The follow_count key maps to followCount, which defaults to 0.
 */
data class FollowMediaResp(
    @JsonName("follow_count")
    val followCount: Int = 0
)
