/*
 * Gson request body for a paged news query by city; city, step and city2 are sent under their own
 * names, and the rest under snake_case keys.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NewsReqExt(
    val city: String,
    @SerializedName("page_no")
    val pageKey: Int,
    @SerializedName("page_size")
    val pageSize: Int,
    @SerializedName("city_list")
    val cityList: List<String>,
    val step: Int,
    val city2: String?,
    @SerializedName("drop_down_mode")
    val dropDownMode: Int
)
