/*
 * Applies stored CommentRecord entries to comments and replies. A matching record with isLike sets
 * the item's like flag. A matching record with isHide makes the method return false, so the caller
 * can leave the item out.
 */
package com.telrenia.android.localnews.network.rsp.comment

import com.telrenia.android.localnews.model.CommentRecord

object CommentManger {

    /**
     * Matches recommendId against the comment id and scans the whole list, so every matching
     * record applies. An empty list returns true and marks nothing. The like is set even when the
     * result is false.
     */
    fun markCommentLikeIsShow(
        comment: Comment,
        commentLikes: MutableList<CommentRecord>
    ): Boolean {
        val itemId = comment.id
        var isShow = true
        commentLikes.forEach { record ->
            if (record.recommendId == itemId) {
                if (record.isLike) {
                    comment.markLike()
                }
                if (record.isHide) {
                    isShow = false
                }
            }
        }
        return isShow
    }

    /**
     * A reply matches only when recommendId equals its parent commentId and replyId equals its own
     * id. A record with the right comment but another replyId is ignored.
     */
    fun markCommentReplyLikeIsShow(
        comment: ReplyComment,
        commentLikes: MutableList<CommentRecord>
    ): Boolean {
        val itemId = comment.id
        val commentId = comment.commentId
        var isShow = true

        commentLikes.forEach { record ->
            if (record.recommendId == commentId && record.replyId == itemId) {
                if (record.isLike) {
                    comment.markLike()
                }
                if (record.isHide) {
                    isShow = false
                }
            }
        }
        return isShow
    }
}
