/*
 * Fetches popup-recommended news with a zero-filled request and ignores errors. Each returned item
 * is tagged pop_recommend, gets its media id as news type, and is stored through the repository.
 * After every successful response, including one with a null list, it starts
 * DeepLinkHotWordNewsLoader on the IO dispatcher in viewModelScope.
 */
package ui.home

import androidx.lifecycle.viewModelScope
import zd.ApiServiceHolder
import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsDeepLinkHotWordLoader(
    private val viewModel: NewsViewModel
) {
    suspend fun load() {
        val executor = ApiServiceHolder
        executor.collectRequest(
            flow = executor.requestFlow {
                fetchPopupRecommend(
                    PopRecommendNewsReq(0L, 0, 0)
                )
            },
            retryPolicy = RetryPolicy(true, object : ErrorFilter {
                override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
            }),
            onError = {},
            onSuccess = { pageData ->
                val safeList = pageData.list
                if (safeList != null) {
                    for (news in safeList) {
                        news.type = "pop_recommend"
                        // This is the string form of mediaId, so 42 becomes "42".
                        news.newsType = news.mediaId.toString()
                        viewModel.repository.insertUpdateNews(news)

                        Objects.toString(news)
                    }
                }
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // The loader is launched and not awaited, so load() can return before this
                    // second loader finishes.
                    DeepLinkHotWordNewsLoader(viewModel).load()
                }
            }
        )
    }
}
