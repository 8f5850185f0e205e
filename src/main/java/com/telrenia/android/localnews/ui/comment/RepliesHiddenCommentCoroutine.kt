/*
 * Reacts to a hidden-comment event on the replies screen. Events for a different news item or
 * parent comment are ignored. Hiding the parent comment itself closes the screen. Hiding a reply
 * records its id in the view model and removes its row.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RepliesHiddenCommentCoroutine(
    private val event: HiddenCommentEvent,
    private val activity: RepliesListActivity
) {
    suspend operator fun invoke() {
        if (event.newsId != activity.newsId || event.commentId != activity.commentId) {
            return
        }
        if (event.replyId == 0L) {
            activity.finish()
            return
        }
        // The id is recorded even when the reply is not among the loaded rows.
        activity.viewModel.hiddenReplyIds.add(event.replyId)
        val replyIndex = withContext(Dispatchers.IO) {
            FindReplyIndexCoroutine(activity, event).invoke()
        }
        if (replyIndex != -1) {
            activity.adapter.items.removeAt(replyIndex)
            activity.adapter.notifyDataSetChanged()
        }
    }
}
