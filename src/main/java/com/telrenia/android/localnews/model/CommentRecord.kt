/*
 * Per-comment state keyed by news, recommend and reply ids; show 0 means hidden, like 1 means
 * liked.
 */
package com.telrenia.android.localnews.model

data class CommentRecord(
    val newsId: Long,
    val recommendId: Long,
    val replyId: Long,
    var show: Int,
    var like: Int,
) {
    val isHide: Boolean
        get() = show == 0

    val isLike: Boolean
        get() = like == 1
}
