/*
 * One keyword with a mutable count, mapped from JSON by Gson.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class KeywordReport(
    @SerializedName("keywords") val keywords: String,
    @SerializedName("count") var count: Int
)
