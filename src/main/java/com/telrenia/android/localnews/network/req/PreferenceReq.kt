/*
 * Gson body that sends a non-null list of Int values under the key preference_list.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class PreferenceReq(
    @SerializedName("preference_list")
    val list: List<Int>,
)
