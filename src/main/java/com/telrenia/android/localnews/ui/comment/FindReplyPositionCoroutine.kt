/*
 * Finds the top-level comment that the new reply belongs to, adds one to its reply count, and
 * stores the position just after it in the caller's shared IntRef.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlin.jvm.internal.Ref

class FindReplyPositionCoroutine(
    private val activity: CommentListActivity,
    private val event: AddReplyEvent,
    private val replyIndex: Ref.IntRef
) {
    suspend operator fun invoke() {
        activity.commentAdapter.items.forEachIndexed { index, data ->
            if (data is CommentModel.CommentMain && data.comment.id == event.replyInfo.commentId) {
                data.comment.replyCount += 1
                replyIndex.element = index + 1
            }
        }
    }
}
