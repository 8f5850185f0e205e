package com.telrenia.android.localnews.network.rsp

import ub.b_2

/**
 * Only content may be null. Every other field is declared non-null, and only id and newsId can be
 * reassigned.
 */
data class UserContent(
    @b_2("id")
    var id: Long,
    @b_2("news_id")
    var newsId: Long,
    @b_2("news_title")
    val newsTitle: String,
    @b_2("news_img_url")
    val newsImgUrl: String,
    @b_2("comment_id")
    val commentId: Long,
    @b_2("reply_id")
    val replyId: Long,
    @b_2("content")
    val content: String?,
    @b_2("user_name")
    val userName: String,
    @b_2("user_head_url")
    val userHeadUrl: String,
    @b_2("user_account_type")
    val userAccountType: Int,
    @b_2("type")
    val type: Int,
    @b_2("create_time")
    val createTime: Long
)
