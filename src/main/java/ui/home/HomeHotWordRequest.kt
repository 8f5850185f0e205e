/*
 * Requests one page of popup-recommended news through ApiServiceHolder's request flow and collects
 * it with a retry policy. On success each returned item is tagged, upserted into the repository
 * and read back by newsId. Then the success and error paths both run the same follow-up lookups.
 * Non-deep-link hot-word news loads only on a first load, and the back hot-word lookup always
 * runs.
 */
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
        // Only pageInfo varies between calls; the other request fields are always passed as fixed
        // values.
        fetchPopupRecommend(PopRecommendNewsReq(0L, 0, pageInfo, null))
    }
    ApiServiceHolder.collectRequest(flow, retryPolicy = RetryPolicy(true, object : ErrorFilter {
        // The filter answers true only for a CancellationException; any other error reaches
        // onError.
        override fun shouldRetry(exception: Throwable): Boolean = exception is CancellationException
    }), onError = {
        it.toString()
        viewModelScope.launch(Dispatchers.IO) {
            // The error path matches the success path: hot-word news loads only when not loading
            // more, then the back hot-word lookup always runs.
            if (!loadMore) {
                getNonDeepLinkHotWordRecommendNews()
            }
            getBackHotWordRecommendNews()
        }
    }) { pageData ->
        pageData.list?.let {
            it.size
            for (item in it) {
                // Items are tagged before insertion, so stored rows carry the pop_recommend type;
                // newsType holds mediaId as text, e.g. mediaId 12 gives "12".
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
            getNonDeepLinkHotWordRecommendNews()
        }
        getBackHotWordRecommendNews()
}}
