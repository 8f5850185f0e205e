/*
 * Returns the adapter position of the reply whose parent comment id and own id both match the
 * hidden-comment event, or -1 when no row matches.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.model.CommentModel

class FindReplyIndexCoroutine(
    private val activity: RepliesListActivity,
    private val event: HiddenCommentEvent
) {
    suspend operator fun invoke(): Int {
        return activity.adapter.items.indexOfFirst {
            it is CommentModel.CommentSecondary &&
                    it.comment.commentId == event.commentId &&
                    it.comment.id == event.replyId
        }
    }
}
