package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * The media id is an Int here, while news ids in these requests are Long.
 */
data class FollowMediaReq(
    @JsonName("media_id") val mediaId: Int
)
