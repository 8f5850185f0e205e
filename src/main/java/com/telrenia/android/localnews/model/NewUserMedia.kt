/*
 * Gson reads the JSON key media_id into mediaId, while name keeps its own key.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class NewUserMedia(
    @SerializedName("media_id")
    val mediaId: Int,
    val name: String
)
