/*
 * Reads the JSON collection_count field into favorCount as an integer.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class LanteTixResp(
    @SerializedName("collection_count")
    val favorCount: Int = 0
) {
}
