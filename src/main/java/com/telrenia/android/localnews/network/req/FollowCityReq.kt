/*
 * Lists cities to add and to remove, serialized as add_list and reduce_list.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class FollowCityReq(
    @SerializedName("add_list") val add_list: List<String>,
    @SerializedName("reduce_list") val reduce_list: List<String>

)
