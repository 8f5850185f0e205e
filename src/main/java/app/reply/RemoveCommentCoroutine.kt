/*
 * Removes a deleted comment or reply from the comment list screen. It first lowers the shown
 * count, then edits a copy of the adapter items on the IO dispatcher and hands that copy back to
 * the adapter.
 */
package app.reply

import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CommentListActivity.removeComment(replyId: Long, commentId: Long) {
    // The shown comment count goes down by one.
    updateCommentCount(false, false)
    // toMutableList copies the adapter items; the IO block edits this copy in place, and the same
    // copy is handed to setComments.
    val list = commentAdapter.items.toMutableList()
    withContext(Dispatchers.IO) {
        val mutableList = list
        if (mutableList.isNotEmpty()) {
            // Collects every row tied to commentId: the main comment, its reply rows and its more
            // hint.
            val b = mutableList.filter {
                when (it) {
                    is CommentModel.CommentMain -> it.comment.id == commentId
                    is CommentModel.CommentSecondary -> it.comment.commentId == commentId
                    is CommentModel.CommentMoreHint -> it.comment.id == commentId
                    else -> false
                }
            }
            if (b.isNotEmpty()) when {
                replyId == 0L -> {//评论的对象一级评论:需要移除自己的二级和三级
                    mutableList.removeAll(b.toSet())
                    // When only the no-more hint remains, the list is cleared so a footer doesn't
                    // show without comments.
                    if (mutableList.size == 1 && mutableList[0] is CommentModel.CommentNoMoreHint) {
                        mutableList.clear()
                    }
                }
                else -> {
                    (b.firstOrNull { it is CommentModel.CommentMain && it.comment.id == commentId } as? CommentModel.CommentMain)?.let {
                        // With a replyCount of 1, the deleted reply was the only one, so every
                        // reply row and the more hint go, whatever replyId is.
                        if (it.comment.replyCount == 1) {
                            mutableList.removeAll(b.filter { (it is CommentModel.CommentSecondary && it.comment.commentId == commentId) || (it is CommentModel.CommentMoreHint && it.comment.id == commentId) }
                                .toSet())
                        } else if (it.comment.replyCount > 0) {
                            // Otherwise only the reply row whose id equals replyId is removed. If
                            // the main row is not in the list, nothing is removed.
                            val firstOrNull =
                                b.firstOrNull { it is CommentModel.CommentSecondary && it.comment.commentId == commentId && it.comment.id == replyId }
                            if (firstOrNull != null) {
                                mutableList.remove(firstOrNull)
                            }
                        }
                    }
                }
            }
        }
    }.also {
        // Runs after withContext returns to the caller's context, so setComments receives the copy
        // edited on IO.
        commentAdapter.setComments(list)
    }
}
