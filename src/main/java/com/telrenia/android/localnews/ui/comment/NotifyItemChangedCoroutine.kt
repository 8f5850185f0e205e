/*
 * Tells the comment adapter to redraw the single row at the given position.
 */
package com.telrenia.android.localnews.ui.comment

class NotifyItemChangedCoroutine(
    private val activity: CommentListActivity,
    private val index: Int
) {
    suspend operator fun invoke() {
        activity.commentAdapter.notifyItemChanged(index)
    }
}
