/*
 * Generic Gson page response whose item list may be null; nextPage, maxCreateTime and topicId are
 * read from snake_case JSON keys.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class PageResponse<T>(
    val token: String,
    val list: List<T>?,
    @SerializedName("next_page_no")
    val nextPage: Int,
    @SerializedName("max_create_time")
    val maxCreateTime: Long,
    val name: String,
    val count: Int,
    @SerializedName("special_id")
    val topicId: String,
) {
    /**
     * The no-arg constructor fills in empty strings, zeros and an empty list, so a default
     * instance has a non-null list.
     */
    constructor() : this("", mutableListOf(), 0, 0, "", 0, "")
}
