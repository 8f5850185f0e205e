/*
 * Gson request body holding three Int notice settings under snake_case keys; all are var, so
 * callers can change them in place.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NoticeConfigReq(
    @SerializedName("reply_notice")
    var replyNotice: Int,
    @SerializedName("refer_notice")
    var referNotice: Int,
    @SerializedName("like_notice")
    var likeNotice: Int,

    )
