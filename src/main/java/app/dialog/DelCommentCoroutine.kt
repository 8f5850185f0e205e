/*
 * Deletes a comment or reply from the dialog. It shows a progress dialog and sends the news,
 * comment and reply ids on the IO dispatcher. On success it lowers the stored comment count, posts
 * a DelCommentEvent and closes the dialog.
 */
package app.dialog

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import zd.ApiServiceHolder
import app.news.util.showToast
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun DelCommentDialog.delComment() {
    // The coroutine runs in the dialog's lifecycleScope, so it is cancelled when that lifecycle is
    // destroyed.
    lifecycleScope.launch {
        viewModel.showDialog(parentFragmentManager)

        val result = withContext(Dispatchers.IO) {
            val params = hashMapOf<String, String>().apply {
                this["news_id"] = newsId.toString()
                this["comment_id"] = commentId.toString()
                this["reply_id"] = replyId.toString()
            }
            ApiServiceHolder.fetchWithDefaults { it.deleteComment(params) }
        }

        val data = result.data
        val error = result.error
        // The progress dialog is dismissed before either check, so it closes on failure as well as
        // on success.
        viewModel.dismissDialog()

        if (error != null || data == null) {
            showToast(R.string.str_del_comment_fail)
            return@launch
        }

        // A response that arrives but has a code other than 0 or no data body still counts as a
        // failed delete, and the dialog stays open.
        if (data.code != 0 || data.data == null) {
            showToast(R.string.str_del_comment_fail)
            return@launch
        }

        showToast(R.string.str_del_comment_suc)

        // Keep the locally stored comment count in sync
        withContext(Dispatchers.IO) {
            // The count only changes if the news row exists locally. For example, a stored count
            // of 5 is written back as 4.
            db.newsDao().findNewsSuspend(newsId)?.let {
                --it.commentCount
                db.newsDao().updateCommentCount(newsId, it.commentCount)
            }
        }

        // If get() returns null, no event is posted, but the dialog still closes.
        EventBusHolder.get()?.post(DelCommentEvent::class.java.name,
            DelCommentEvent(newsId, commentId, replyId))

        dismissDialog()
    }
}
