/*
 * Builds a pager for the activity's current search keyword and streams every page of results into
 * the activity's search adapter until the coroutine is cancelled.
 */
package app.location

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * 按当前关键词分页搜索城市，并把结果提交给搜索列表
 */
class CitySearchQueryCollector(
    private val activity: CitySearchActivity
) {
    suspend fun collect() {
        val viewModel = activity.viewModel
        // The keyword is read once, so a new keyword needs another collect call.
        val key = activity.searchKeyword
        val pager = Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = true, maxSize = 1000),
            initialKey = 1,
            pagingSourceFactory = { LocationViewModel.SearchCityPagingSource(key) }
        )
        // cachedIn keeps loaded pages for the view model's lifetime.
        pager.flow.cachedIn(viewModel.viewModelScope).collectLatest { pagingData ->
            activity.searchAdapter.submitData(pagingData)
        }
    }
}
