/*
 * Carries a sequence number and page size, serialized as sequence and page_size.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class SequenceReq(
    @SerializedName("sequence") var sequence: Int,
    @SerializedName("page_size") val pageSize: Int
)
