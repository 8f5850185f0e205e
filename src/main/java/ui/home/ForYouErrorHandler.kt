/*
 * Handles a failed for-you request, using viewModel.hotPageCount as an attempt counter. While the
 * count is below 3, it launches ForYouNewsRetryJob for the same page. At 3 or more, it resets the
 * count to 0. Page 0 then flags no network and launches ForYouNewsCollector, while other pages set
 * forYouHasMore and post an empty list.
 */
package ui.home

import com.telrenia.android.localnews.model.NewsLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class ForYouErrorHandler(
    private val viewModel: NewsViewModel,
    private val page: Int,
    private val liveData: NewsLiveData
) : (Throwable)-> Unit {
    override fun invoke(p1: Throwable) {
        if (viewModel.hotPageCount >= 3) {
            viewModel.hotPageCount = 0
            if (page == 0) {
                liveData.notifyNoNetwork = true
                liveData.noNetWork = true
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ForYouNewsCollector(viewModel, liveData))
            } else {
                viewModel.forYouHasMore = true
                liveData.news = ArrayList()
                viewModel.forYouLiveData.postValue(liveData)
            }
        } else {
            viewModel.viewModelScope.launch(Dispatchers.IO, block = ForYouNewsRetryJob(viewModel, page))
        }
    }
}
