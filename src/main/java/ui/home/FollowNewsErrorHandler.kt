/*
 * Handles a failed followed-news request by updating the shared NewsLiveData. On page 1 it sets
 * notifyNoNetwork and starts FollowNewsLambda on Dispatchers.IO in viewModelScope. On any other
 * page it sets noNetWork and followHasMore, then posts an empty news list to hotWordPageData.
 */
package ui.home

import com.telrenia.android.localnews.model.NewsLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class FollowNewsErrorHandler(
    private val page: Int,
    private val liveData: NewsLiveData,
    private val viewModel: NewsViewModel
) : (Throwable)-> Unit {

    override fun invoke(error: Throwable) {
        if (page == 1) {
            liveData.notifyNoNetwork = true
            viewModel.viewModelScope.launch(Dispatchers.IO) { FollowNewsLambda(viewModel, liveData).invoke() }
        } else {
            liveData.noNetWork = true
            viewModel.followHasMore = true
            liveData.news = ArrayList()
            viewModel.hotWordPageData.postValue(liveData)
        }
    }
}
