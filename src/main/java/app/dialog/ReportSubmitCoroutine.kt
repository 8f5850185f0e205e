/*
 * Sends the text typed into a report form as feedback on a news item and tells the user by toast
 * how it went. The request maps news_id to targetId and content to the trimmed input. The success
 * toast appears only when the call returns no error, a non-null body and code 0; every other
 * outcome shows the failure toast, always on the main dispatcher.
 */
package app.dialog

import zd.ApiServiceHolder
import app.news.util.showToast
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.binding.InputFormBinding

suspend fun CustomReportDialogFragment.ReportSubmitCoroutine(t: InputFormBinding) {
    val request = hashMapOf<String, String>()
    request["news_id"] = targetId.toString()
    // Trimming drops leading and trailing whitespace, so "  spam \n" is sent as "spam".
    request["content"] = t.input.text.trim().toString()

    val logTag = logTag
    request.toString()
    val from = fromSource
    val result = ApiServiceHolder.fetchWithDefaults { it.sendNewsFeedback(request) }
    val response = result.data
    if (result.error == null && response != null) {
        // Any non-zero code counts as a failure, even though the call itself returned a body.
        if (response.code != 0) {
            withContext(Dispatchers.Main) {
                showToast(NewsApplication.get().getString(R.string.App_Report_Submit_Fail))
            }
        } else {
            withContext(Dispatchers.Main) {
                showToast(NewsApplication.get().getString(R.string.App_Report_Submit_Success))
            }
        }
    } else {
        // Reached when the call reports an error or returns no body.
        withContext(Dispatchers.Main) {
            showToast(NewsApplication.get().getString(R.string.App_Report_Submit_Fail))
        }
    }
}
