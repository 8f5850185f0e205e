/*
 * Deletes one remind by id and reports the outcome, paired with that id, through the view model.
 * run sets loadingLiveData around a request made on the IO dispatcher. It posts (remindId, true)
 * only for a response with code 0 and (remindId, false) in every other case. Observers can
 * therefore tell which item each result belongs to.
 */
package ui.home

import app.http.api.ApiResult
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zd.ApiServiceHolder

class NoticeDeleteRemindTask(private val viewModel: NoticeViewModel, private val remindId: Long) {
    class DeleteRemindRequest(private val remindId: Long) {
        suspend fun request(): ApiResult<BaseResponse<Void>> {
            val requestMap = HashMap<String, String>().apply {
                // The id goes out as a decimal string, so 42L becomes "42".
                put("remind_id", remindId.toString())
                // Unlike the delete-all task, delete_all is "0" and the real id is sent.
                put("delete_all", "0")
            }
            return ApiServiceHolder.fetchWithDefaults {
                it.deleteRemind(requestMap)
            }
        }
    }

    suspend fun run() {
        viewModel.loadingLiveData.postValue(true)
        val (response, exception) = withContext(Dispatchers.IO) {
            DeleteRemindRequest(remindId).request()
        }
        viewModel.loadingLiveData.postValue(false)
        if (exception != null || response == null) {
            viewModel.resultLiveData.postValue(Pair(remindId, false))
            return
        }
        // Success needs code 0; anything else reports false.
        if (response.code == 0) {
            viewModel.resultLiveData.postValue(Pair(remindId, true))
        } else {
            viewModel.resultLiveData.postValue(Pair(remindId, false))
        }
    }
}
