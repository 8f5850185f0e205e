package com.telrenia.android.localnews.model

import ub.JsonName

/**
 * categoryId is fixed after construction, but count can be changed in place.
 */
data class CategoryReport(
    @JsonName("category_id")
    val categoryId: Int,
    @JsonName("count")
    var count: Int
)
