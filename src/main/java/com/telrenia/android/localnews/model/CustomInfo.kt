/*
 * Gson-mapped title, img_url and content; the all-default constructor leaves any field missing
 * from JSON empty.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class CustomInfo(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("img_url")
    val imgUrl: String = "",
    @SerializedName("content")
    var content: String = ""
)
