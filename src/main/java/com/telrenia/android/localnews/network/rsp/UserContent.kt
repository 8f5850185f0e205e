/*
 * Holds one user content entry that Gson reads from JSON. It links the entry id to a news item's
 * id, title and image, to comment and reply ids, and to the author's name, avatar and account
 * type, along with a type code and a creation time.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class UserContent(
    @SerializedName("id")
    var id: Long,
    @SerializedName("news_id")
    var newsId: Long,
    @SerializedName("news_title")
    val newsTitle: String,
    @SerializedName("news_img_url")
    val newsImgUrl: String,
    @SerializedName("comment_id")
    val commentId: Long,
    @SerializedName("reply_id")
    val replyId: Long,
    @SerializedName("content")
    val content: String?,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("user_head_url")
    val userHeadUrl: String,
    @SerializedName("user_account_type")
    val userAccountType: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("create_time")
    val createTime: Long
)
