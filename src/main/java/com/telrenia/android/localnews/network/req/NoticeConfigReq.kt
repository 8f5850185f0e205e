package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * Fields are var, so each notice flag can be changed after construction.
 */
data class NoticeConfigReq(
    @JsonName("reply_notice")
    var replyNotice: Int,
    @JsonName("refer_notice")
    var referNotice: Int,
    @JsonName("like_notice")
    var likeNotice: Int,

    )
