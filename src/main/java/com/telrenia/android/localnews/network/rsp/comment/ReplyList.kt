package com.telrenia.android.localnews.network.rsp.comment

import ub.b_2

/**
 * comment and list are vars and can be replaced, unlike nextPageNo.
 */
data class ReplyList(
    @b_2("comment") var comment: Comment,
    @b_2("list") var list: List<ReplyComment>,
    @b_2("next_page_no") val nextPageNo: Int
)
