/*
 * Reacts to a comment-deletion event on the replies screen. Events for another news item or
 * comment are ignored, a zero replyId closes the screen, and any other replyId removes the
 * matching reply row from the adapter and redraws the list.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.CommentModel

internal class DeleteReplyEventHandler(
    private val event: DelCommentEvent,
    private val activity: RepliesListActivity
) {
    suspend operator fun invoke() {
        if (event.newsId != activity.newsId || event.commentId != activity.commentId) {
            return
        }
        if (event.replyId == 0L) {
            activity.finish()
        } else {
            // Look up the deleted reply on the calling thread; -1 when it is not listed
            val index = run {
                // Counts every item visited, the match included, so a match at the third item
                // leaves 3 here and gives index 2.
                var findIndex = 0
                val find = activity.adapter.items.find { anyItem ->
                    findIndex++
                    anyItem is CommentModel.CommentSecondary
                            && anyItem.comment.commentId == event.commentId
                            && anyItem.comment.id == event.replyId
                }
                if (find != null) findIndex - 1 else -1
            }
            if (index != -1) {
                activity.adapter.items.removeAt(index)
                activity.adapter.notifyDataSetChanged()
            }
        }
    }
}
