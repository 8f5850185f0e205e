/*
 * Reads the JSON is_collection flag into isFavor as an integer, not a boolean.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class LanteTixStatusResp(
    @SerializedName("is_collection")
    val isFavor: Int = 0
) {
}
