/*
 * Reads the JSON follow_count field into followCount as an integer.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class FollowMediaResp(
    @SerializedName("follow_count")
    val followCount: Int = 0
)
