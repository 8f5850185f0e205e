/*
 * Applies a like or unlike to one item in the comment list and redraws that row on the Main
 * dispatcher. A replyId of zero targets a top-level comment matched by id. Any other value targets
 * a reply matched by both its parent comment id and its own id.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LikeChangeCoroutine(
    private val event: CommentLikeChangeEvent,
    private val activity: CommentListActivity
) {
    suspend operator fun invoke() {
        if (event.replyId == 0L) {
            activity.commentAdapter.items.find {
                (it is CommentModel.CommentMain && it.comment.id == event.commentId)
            }?.let {
                if (it is CommentModel.CommentMain) {
                    // A like adds one to the count and sets the flag to 1. An unlike subtracts one
                    // and sets the flag to 0, so a count of 5 becomes 6 or 4.
                    if (event.isLike) {
                        it.comment.likeCount += 1
                        it.comment.like = 1
                    } else {
                        it.comment.likeCount -= 1
                        it.comment.like = 0
                    }
                }
                // The row's position is looked up after the change so that only that row is
                // redrawn, not the whole list.
                val index = activity.commentAdapter.items.indexOf(it)
                if (index >= 0) {
                    // The adapter is notified on the Main dispatcher because CommentLikeCoroutine
                    // runs this code on IO.
                    withContext(Dispatchers.Main) {
                        NotifyItemChangedCoroutine(activity, index).invoke()
                    }
                }
            }
        } else {
            activity.commentAdapter.items.find {
                (it is CommentModel.CommentSecondary
                        && it.comment.commentId == event.commentId
                        && it.comment.id == event.replyId)
            }?.let {
                if (it is CommentModel.CommentSecondary) {
                    if (event.isLike) {
                        it.comment.likeCount += 1
                        it.comment.like = 1
                    } else {
                        it.comment.likeCount -= 1
                        it.comment.like = 0
                    }
                }
                val index = activity.commentAdapter.items.indexOf(it)
                if (index >= 0) {
                    withContext(Dispatchers.Main) {
                        NotifyReplyItemChangedCoroutine(activity, index).invoke()
                    }
                }
            }
        }
    }
}
