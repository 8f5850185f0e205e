/*
 * Sends the trimmed review text from the rating dialog as the "content" field of a feedback
 * request, then reports the outcome. On success it clears the dialog's remindLater flag, calls
 * submitFeedback on the dialog and shows a success toast. An error or a missing response shows a
 * failure toast instead.
 */
package app.dialog

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.BaseResponse
import zd.ApiService
import zd.ApiServiceHolder
import app.http.api.RequestExecutor
import app.news.util.showToast
import ui.binding.RateDialogBinding

class RateSubmitJob(
    private val fragment: ScoreDialog,
    private val binding: RateDialogBinding
) {
    suspend fun run() {
        val ret = RequestExecutor.fetchWithDefaults(ApiServiceHolder) { api: ApiService ->
            api.sendFeedback(HashMap<String, String>().apply {
                put("content", binding.reviewContent.text.toString().trim())
            })
        }
        val response = ret.data as BaseResponse?
        val exception = ret.error

        try {
            // Success needs both no error and a non-null response.
            if (exception == null && response != null) {
                fragment.remindLater = false
                fragment.submitFeedback(fragment)
                showToast(fragment.getString(R.string.App_Ratting_Success))
            } else {
                showToast(fragment.getString(R.string.App_Common_Action_Fail))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
