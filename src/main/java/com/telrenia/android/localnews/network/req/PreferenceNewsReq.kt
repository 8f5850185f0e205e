/*
 * Gson body for a paged news query within one category, sent as category_id, page_no and
 * page_size, with no nullable fields.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class PreferenceNewsReq(
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("page_no")
    val pageKey: Int,
    @SerializedName("page_size")
    val pageSize: Int,
)
