package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * list is non-null, so pass an empty list rather than null.
 */
data class PreferenceReq(
    @JsonName("preference_list")
    val list: List<Int>,
)
