/*
 * Applies a like or unlike event to the replies screen when the event belongs to its comment. A
 * zero replyId updates the head comment held by the activity and hands it to updateLikeState. Any
 * other replyId finds the matching reply in the adapter on the main thread, moves its likeCount by
 * one, sets its like flag and redraws only that row.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LikeChangeEventHandler(
    private val event: CommentLikeChangeEvent,
    private val activity: RepliesListActivity
) {
    suspend operator fun invoke() {
        if (event.commentId != activity.commentId) {
            return
        }
        if (event.replyId == 0L) {
            // With no head comment loaded there is nothing to update, so the event is dropped.
            val comment = activity.comment ?: return
            if (event.isLike) {
                // A like adds one and sets like to 1, and an unlike subtracts one and sets it to
                // 0, so a count of 4 becomes 5 or 3.
                comment.likeCount = comment.likeCount + 1
                comment.like = 1
            } else {
                comment.likeCount = comment.likeCount - 1
                comment.like = 0
            }
            activity.updateLikeState(comment)
        } else {
            withContext(Dispatchers.Main) {
                val anyItem = activity.adapter.items.find { item ->
                    item is CommentModel.CommentSecondary
                            && item.comment.commentId == event.commentId
                            && item.comment.id == event.replyId
                } ?: return@withContext
                if (anyItem is CommentModel.CommentSecondary) {
                    val comment = anyItem.comment
                    if (event.isLike) {
                        comment.likeCount = comment.likeCount + 1
                        comment.like = 1
                    } else {
                        comment.likeCount = comment.likeCount - 1
                        comment.like = 0
                    }
                }
                val indexOf = activity.adapter.items.indexOf(anyItem)
                if (indexOf >= 0) {
                    // The item was changed on the main thread, where the adapter notification also
                    // has to run.
                    withContext(Dispatchers.Main) {
                        activity.adapter.notifyItemChanged(indexOf)
                    }
                }
            }
        }
    }
}
