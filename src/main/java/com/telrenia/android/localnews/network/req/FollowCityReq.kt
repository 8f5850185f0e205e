package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * Cities to add and to remove travel in one request; either list may be empty.
 */
data class FollowCityReq(
    @JsonName("add_list") val add_list: List<String>,
    @JsonName("reduce_list") val reduce_list: List<String>

)
