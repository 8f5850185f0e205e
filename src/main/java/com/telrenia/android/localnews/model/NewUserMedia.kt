package com.telrenia.android.localnews.model

import json.JsonName

data class NewUserMedia(
    @JsonName("media_id")
    val mediaId: Int,
    val name: String
)
