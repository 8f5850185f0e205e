package com.telrenia.android.localnews.network.req

import ub.b_2

/**
 * Only pageKey is mutable; pageSize and the Long maxCreateTime stay fixed.
 */
data class TopictReq(
    @b_2("page_no") var pageKey: Int,
    @b_2("page_size") val pageSize: Int,
    @b_2("max_create_time") val maxCreateTime: Long
)
