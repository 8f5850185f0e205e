package com.telrenia.android.localnews.model

import serialization.JsonName

/**
 * This is a plain class, so equality is by reference. Every field defaults to an empty string.
 */
class CustomInfo(
    @JsonName("title")
    var title: String = "",
    @JsonName("img_url")
    val imgUrl: String = "",
    @JsonName("content")
    var content: String = ""
)
