/*
 * Gson model pairing the keyword and category report lists under snake_case JSON keys.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class KeywordCategoryReport(
    @SerializedName("keywords_list") val keys: List<KeywordReport>,
    @SerializedName("category_list") val categories: List<CategoryReport>
)
