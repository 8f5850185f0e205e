/*
 * Models one comment on a news item as Gson reads it, with its replies, counts and author details.
 * Helpers turn Int flags into Booleans. like, likeCount and replyCount are mutable, so local state
 * such as a like can be set on the object after parsing.
 */
package com.telrenia.android.localnews.network.rsp.comment

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class Comment(
    @SerializedName("comment_id")
    val id: Long,
    @SerializedName("news_id")
    val newId: Long,
    val content: String,
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("user_head_url")
    val avatar: String,
    @SerializedName("user_account_type")
    val accountType: Int,
    // Its getter compiles to isSelf(): Int
    @SerializedName("is_self")
    val isSelf: Int,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("like_count")
    var likeCount: Int,
    @SerializedName("reply_count")
    var replyCount: Int,
    @SerializedName("show_location")
    val showLocation: Int,
    val city: String,
    @SerializedName("reply_list")
    val replyList: MutableList<ReplyComment>,
    var like: Int
) {
    /**
     * Builds an empty comment with zero numbers, empty strings and an empty reply list. Because a
     * no-argument constructor exists, Gson can call it, so JSON keys that are absent keep these
     * defaults rather than null.
     */
    constructor() : this(
        0,
        0,
        "",
        0,
        "",
        0,
        0,
        "",
        0,
        0,
        0,
        "",
        mutableListOf(),
        0
    )

    /**
     * Reports a change only when content, userName, like or likeCount differ. Differences only in
     * replyCount, replyList, avatar or other fields still return false.
     */
    fun isCommentChange(comment: Comment): Boolean {
        if (content != comment.content) return true
        if (userName != comment.userName) return true
        if (like != comment.like) return true
        if (likeCount != comment.likeCount) return true

        return false
    }

    fun hasAvatar() = !TextUtils.isEmpty(avatar)
    fun hasUserName() = !TextUtils.isEmpty(userName)
    fun isLike() = like == 1
    fun isLogin() = accountType != 0
    /**
     * Uses the first character of the name for a text avatar, so "Ann" gives "A". An empty name
     * gives an empty string.
     */
    fun getNameAsAvatar() = if (hasUserName()) userName.subSequence(0, 1).toString() else ""
    fun markLike() {
        like = 1
    }
}
