/*
 * Error callback for category news loads. While catLoadRetryCount is under three, it relaunches
 * retryGetCategoryNews on the IO dispatcher. Otherwise it resets the counter. With newsType 1 it
 * flags the result as offline and fills it through getCacheNews. With any other type it sets
 * catHasNext and posts an empty list to loadNews.
 */
package ui.home

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.network.rsp.NewsCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryNewsErrorHandler(
    private val viewModel: NewsViewModel,
    private val subType: NewsCategory,
    private val newsType: Int,
    private val result: NewsLiveData
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (viewModel.catLoadRetryCount < 3) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.retryGetCategoryNews(subType, newsType)
            }
        } else {
            // Resetting here means the next failing load starts counting from zero again, so the
            // following round gets its own retries before falling back.
            viewModel.catLoadRetryCount = 0
            if (newsType == 1) {
                result.apply {
                    noNetWork = true
                    notifyNoNetwork = true
                }
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.getCacheNews(subType, result)
                }
            } else {
                viewModel.catHasNext = true
                result.news = arrayListOf()
                viewModel.loadNews.postValue(result)
            }
        }
    }
}
