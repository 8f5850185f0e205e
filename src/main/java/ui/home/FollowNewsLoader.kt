/*
 * Loads one page of followed news. It builds a request flow from FollowNewsPageRequest and hands
 * that flow to ApiServiceHolder.collectRequest, together with a retry policy, the error handler
 * and the success continuation. The error handler and the continuation both write to the same
 * fresh NewsLiveData. Any exception thrown while setting this up or collecting is logged to
 * CrashReporter under "followNews" and is not rethrown.
 */
package ui.home

import app.http.api.RetryPolicy
import zd.ApiServiceHolder
import app.news.util.CrashReporter
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.CoroutineScope

class FollowNewsLoader(
    private val page: Int,
    private val viewModel: NewsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            // Initial state
            val liveData = NewsLiveData(ArrayList(), page)

            val flow = ApiServiceHolder.requestFlow { FollowNewsPageRequest(page).invoke(this) }
            ApiServiceHolder.collectRequest(
                flow,
                RetryPolicy(true, FollowNewsRetryPredicate()),
                FollowNewsErrorHandler(page, liveData, viewModel),
                FollowNewsPageContinuation(page, viewModel, liveData)
            )
        } catch (e: Throwable) {
            CrashReporter.instance.logError("followNews", e)
        }
    }
}
