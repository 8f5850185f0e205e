/*
 * Holds one reply parsed by Gson from snake_case JSON keys. The Int fields like and accountType
 * become booleans through helper methods. The like and likeCount fields stay mutable for local
 * updates, and isCommentChange detects such updates against another copy.
 */
package com.telrenia.android.localnews.network.rsp.comment

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

data class ReplyComment(
    @SerializedName("reply_id") val id: Long,
    @SerializedName("news_id") val newId: Long,
    @SerializedName("comment_id") val commentId: Long,
    @SerializedName("refer_id") val referId: Long,
    @SerializedName("refer_user_name") val referUserName: String,
    @SerializedName("refer_content") val referContent: String,
    val content: String,
    @SerializedName("is_self")
    val isSelf: Int,
    @SerializedName("user_name") val userName: String,
    @SerializedName("user_head_url") val avatar: String,
    @SerializedName("user_account_type") val accountType: Int,
    @SerializedName("like_count") var likeCount: Int,
    @SerializedName("show_location") val showLocation: Int,
    val city: String,
    @SerializedName("create_time") val createTime: Long,
    var like: Int
) {

    /**
     * Sets every field to zero or an empty string, so isLike and isLogin both return false.
     */
    constructor() : this(0, 0, 0, 0, "", "", "", 0, "", "", 0, 0, 0, "", 0, 0)

    val nameAsAvatar: String
        get() {
            if (hasUserName()) {
                // Keeps only the first character, so "abc" gives "a"; the hasUserName guard keeps
                // subSequence from failing on an empty name.
                return userName.subSequence(0, 1).toString()
            }

            return ""
        }

    /**
     * Only text and like state count; differences in id, city or any other field are ignored.
     */
    fun isCommentChange(comment: ReplyComment) = !TextUtils.equals(content, comment.content)
            || !TextUtils.equals(userName, comment.userName)
            || like != comment.like
            || likeCount != comment.likeCount


    fun hasAvatar() = !TextUtils.isEmpty(avatar)
    fun hasUserName() = !TextUtils.isEmpty(userName)

    fun markLike() {
        like = 1
    }

    fun isLike(): Boolean {
        return like == 1
    }

    fun isLogin(): Boolean {
        return accountType != 0
    }
}
