package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * city2 alone may be null; every other field must be set.
 */
data class NewsReqExt(
    val city: String,
    @JsonName("page_no")
    val pageKey: Int,
    @JsonName("page_size")
    val pageSize: Int,
    @JsonName("city_list")
    val cityList: List<String>,
    val step: Int,
    val city2: String?,
    @JsonName("drop_down_mode")
    val dropDownMode: Int
)
