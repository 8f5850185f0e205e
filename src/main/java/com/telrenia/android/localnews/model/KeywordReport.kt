package com.telrenia.android.localnews.model

import ub.b_2

/**
 * count is a mutable constructor property, so changing it changes equals and hashCode.
 */
data class KeywordReport(
    @b_2("keywords") val keywords: String,
    @b_2("count") var count: Int
)
