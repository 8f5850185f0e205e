/*
 * Handles a newly added top-level comment on the comment list screen: it updates the count, puts
 * the comment at the top of the adapter's items, redraws the list and then scrolls to the comment.
 */
package com.telrenia.android.localnews.ui.comment

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.CommentModel
import app.reply.scrollToComment
import kotlinx.coroutines.launch

class AddCommentCoroutine(
    private val activity: CommentListActivity,
    private val event: AddCommentEvent
) {
    suspend operator fun invoke() {
        activity.updateCommentCount(false, true)
        event.commentInfo.let {
            val commentMain = CommentModel.CommentMain(it)
            activity.commentAdapter.items.add(0, commentMain)
            // When the new comment is the only item, a no-more hint is added after it, so an empty
            // list becomes [comment, hint].
            if (activity.commentAdapter.itemCount == 1) {
                val noMoreComment =
                    CommentModel.CommentNoMoreHint(activity.getString(R.string.App_Comment_No_More))
                activity.commentAdapter.items.add(noMoreComment)
            }
            activity.commentAdapter.notifyDataSetChanged()
            activity.updateEmptyState()
            // Scrolling runs in its own coroutine on the activity's lifecycle scope, so invoke
            // returns without waiting for it.
            activity.lifecycleScope.launch { activity.scrollToComment() }
        }
    }
}
