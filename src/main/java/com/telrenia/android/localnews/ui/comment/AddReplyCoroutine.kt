/*
 * Inserts a new reply directly below its parent comment. The parent's position is found on the IO
 * dispatcher and written into a shared Ref.IntRef, then read back here for the insert and refresh.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddReplyCoroutine(
    private val activity: CommentListActivity,
    private val event: AddReplyEvent
) {
    suspend operator fun invoke() {
        activity.updateCommentCount(false, true)
        val replyIndex = Ref.IntRef()
        // -1 means no parent was found, because the search changes it only on a match.
        replyIndex.element = -1
        withContext(Dispatchers.IO) {
            // 找到所属的父评论
            FindReplyPositionCoroutine(activity, event, replyIndex).invoke()
        }
        // A parent at index 3 yields 4, so the reply goes right after it.
        if (replyIndex.element != -1) {
            activity.commentAdapter.items.add(
                replyIndex.element, CommentModel.CommentSecondary(event.replyInfo)
            )
            activity.commentAdapter.notifyDataSetChanged()
        }
    }
}
