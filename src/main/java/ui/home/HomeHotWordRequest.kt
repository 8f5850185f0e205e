package ui.home

import androidx.lifecycle.viewModelScope
import zd.ApiServiceHolder
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.http.api.ErrorFilter
import app.http.api.RetryPolicy

suspend fun NewsViewModel.HomeHotWordRequest(
    pageInfo: Int,
    loadMore: Boolean
) {
    val flow = ApiServiceHolder.requestFlow {
        fetchPopupRecommend(PopRecommendNewsReq(0L, 0, pageInfo, null))
    }
    ApiServiceHolder.collectRequest(flow, retryPolicy = RetryPolicy(retryEnable = true, errorFilter = object : ErrorFilter {
        // shouldRetry is true only for CancellationException.
        override fun shouldRetry(exception: Throwable): Boolean = exception is CancellationException
    }), requestErrorExecutor = {
        it.toString()
        viewModelScope.launch(Dispatchers.IO) {
            // The error path matches the success path: hot-word news loads only when not loading
            // more, then latestNews always runs.
            if (!loadMore) {
                loadNonDeepLinkHotWordNews()
            }
            latestNews()
        }
    }) { pageData ->
        pageData.list?.let {
            it.size
            for (item in it) {
                // Each item is tagged pop_recommend, with its mediaId as newsType, before being
                // stored.
                item.type = "pop_recommend"
                item.newsType = item.mediaId.toString()
                repository.insertUpdateNews(item)
                repository.getNewsByNewsId(item.newsId)?.let { news ->
                    news.isRead.let { read ->
                        news.isShown.let { shown ->
                            
                        }}
                }
            }
        }
        if (!loadMore) {
            loadNonDeepLinkHotWordNews()
        }
        latestNews()
}}
