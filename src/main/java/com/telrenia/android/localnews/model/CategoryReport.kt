/*
 * Gson-mapped count for one category, keyed by category_id; the count can be changed in place.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class CategoryReport(
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("count")
    var count: Int
)
