/*
 * Describes a paged news recommendation query; Gson maps each property to its snake_case key.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class RecommendNewsReq(
    @SerializedName("recommend_type") val type: Int,
    @SerializedName("page_no") var pageKey: Int,
    @SerializedName("page_size") val pageSize: Int
) {
    /**
     * Optional filters: Gson still writes zero-valued ints but, by default, omits null city and
     * key word.
     */
    @SerializedName("category_id")
    var cid: Int = 0

    @SerializedName("city")
    var city: String? = null

    @SerializedName("key_word")
    var keyWord: String? = null

    @SerializedName("media_id")
    var mediaId: Int = 0
}
