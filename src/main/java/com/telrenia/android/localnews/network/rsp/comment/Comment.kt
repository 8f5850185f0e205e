package com.telrenia.android.localnews.network.rsp.comment

import android.text.TextUtils
import ub.b_2

data class Comment(
    @b_2("comment_id")
    val id: Long,
    @b_2("news_id")
    val newId: Long,
    val content: String,
    @b_2("create_time")
    val createTime: Long,
    @b_2("user_head_url")
    val avatar: String,
    @b_2("user_account_type")
    val accountType: Int,
    // Its getter compiles to isSelf(): Int
    @b_2("is_self")
    val isSelf: Int,
    @b_2("user_name")
    val userName: String,
    @b_2("like_count")
    var likeCount: Int,
    @b_2("reply_count")
    var replyCount: Int,
    @b_2("show_location")
    val showLocation: Int,
    val city: String,
    @b_2("reply_list")
    val replyList: MutableList<ReplyComment>,
    var like: Int
) {
    /**
     * Fills zeros, empty strings and an empty list, so isLike, isLogin, hasAvatar and hasUserName
     * all start false.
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
     * Only content, userName, like and likeCount are compared, so a replyCount change reports no
     * change.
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
     * Takes the first character of userName, so "Sam" gives "S"; an empty name gives "".
     */
    fun getNameAsAvatar() = if (hasUserName()) userName.subSequence(0, 1).toString() else ""
    fun markLike() {
        like = 1
    }
}
