package com.telrenia.android.localnews.network.req

import ub.b_2

/**
 * sequence is a var and can change after construction, while pageSize stays fixed.
 */
data class SequenceReq(
    @b_2("sequence") var sequence: Int,
    @b_2("page_size") val pageSize: Int
)
