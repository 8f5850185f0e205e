/*
 * Reports a comment with a chosen reason. It shows progressFragment and sends the ids, a fresh
 * client id and the reason on the IO dispatcher. On success it shows a toast, calls
 * ReportCommentDialog.postHiddenEvent and closes the dialog.
 */
package app.dialog

import androidx.lifecycle.lifecycleScope
import zd.ApiServiceHolder
import app.news.util.showToast
import com.telrenia.android.localnews.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

internal fun ReportCommentDialog.report(reason: Int) {
    lifecycleScope.launch {
        progressFragment.showDialog(parentFragmentManager)

        val result = withContext(Dispatchers.IO) {
            val params =  hashMapOf<String, String>().apply {
                this["news_id"] = newsId.toString()
                this["comment_id"] = commentId.toString()
                this["reply_id"] = authorId.toString()
                // A new random UUID is made on each call, so every report attempt carries a
                // different client_id.
                this["client_id"] = UUID.randomUUID().toString()
                this["reason"] = reason.toString()
            }
            ApiServiceHolder.fetchWithDefaults { it.reportComment(params) }
        }

        val data = result.data
        val error = result.error
        progressFragment.dismissDialog()

        // Transport failures and a non-zero code or missing data show the same network error
        // toast, and both leave the dialog open.
        if (error != null || data == null) {
            showToast(R.string.str_network_error_tips)
            return@launch
        }

        if (data.code != 0 || data.data == null) {
            showToast(R.string.str_network_error_tips)
            return@launch
        }

        showToast(R.string.str_report_comment_suc)
        // The dialog itself is passed to the event helper before the dialog is dismissed.
        ReportCommentDialog.postHiddenEvent(this@report)

        dismissDialog()
    }
}
