/*
 * Redraws a single row in the same way, used on the like path for reply rows.
 */
package com.telrenia.android.localnews.ui.comment

class NotifyReplyItemChangedCoroutine(
    private val activity: CommentListActivity,
    private val index: Int
) {
    suspend operator fun invoke() {
        activity.commentAdapter.notifyItemChanged(index)
    }
}
