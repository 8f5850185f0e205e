/*
 * Names one media id, serialized under the key "media_id".
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class FollowMediaReq(
    @SerializedName("media_id") val mediaId: Int
)
