package com.telrenia.android.localnews.network.rsp.comment

import ub.b_2

/**
 * The reply may be null, so callers must check it first.
 */
data class AddReply(@b_2("reply") val reply: ReplyComment?)
