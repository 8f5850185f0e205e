package app.reply

import com.telrenia.android.localnews.ui.comment.CommentListActivity

/**
 * Scrolls 500 ms after posting, on the list view's thread.
 */
fun CommentListActivity.scrollToComment() {
    // Jump to the target comment after a short delay
    binding.listView.postDelayed({ scrollToTargetComment() }, 500)
}
