/*
 * Deletes all reminds with one request and reports the outcome through the view model's LiveData.
 * run shows loading, runs the request on the IO dispatcher, then clears loading. It posts true to
 * refreshLiveData only when the response has code 0. Exceptions, null responses and any other code
 * post false.
 */
package ui.home

import app.http.api.ApiResult
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zd.ApiServiceHolder

class NoticeDeleteAllRemindTask(private val viewModel: NoticeViewModel) {
    class DeleteAllRemindRequest {
        suspend fun request(): ApiResult<BaseResponse<Void>> {
            val requestMap = HashMap<String, String>().apply {
                // This uses the same deleteRemind call as the single-item task, but the id is
                // fixed at "0" and delete_all is set to "1".
                put("remind_id", "0")
                put("delete_all", "1")
            }
            return ApiServiceHolder.fetchWithDefaults {
                it.deleteRemind(requestMap)
            }
        }
    }

    suspend fun run() {
        viewModel.loadingLiveData.postValue(true)
        val (response, exception) = withContext(Dispatchers.IO) {
            DeleteAllRemindRequest().request()
        }
        // Loading is cleared before either result is posted, so it also ends on failure.
        viewModel.loadingLiveData.postValue(false)
        if (exception != null || response == null) {
            viewModel.refreshLiveData.postValue(false)
            return
        }
        // Success needs code 0; any other code posts false.
        if (response.code == 0) {
            viewModel.refreshLiveData.postValue(true)
        } else {
            viewModel.refreshLiveData.postValue(false)
        }
    }
}
