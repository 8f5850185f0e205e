/*
 * Gson request body carrying one Long, sent under the key sequence.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NoticeReq(
    @SerializedName("sequence")
    var sequence: Long,
)
