package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * sequence is a Long, so it can hold values beyond Int range.
 */
data class NoticeReq(
    @JsonName("sequence")
    var sequence: Long,
)
