/*
 * Posts the news with a given id to the view model, preferring the local database over the
 * network. On a cache miss it sets loading to true and requests the full item from the server. Any
 * failure clears loading and posts null. On success it fills in the detail content, saves the
 * news, and then posts the row read back from the database.
 */
package ui.home

import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import com.telrenia.android.localnews.network.req.FullNewsReq
import java.util.concurrent.CancellationException
import zd.ApiServiceHolder

class FullContentNewsFetch(
    private val viewModel: NoticeViewModel,
    private val newsId: Long
) {
    suspend fun fetch() {
        val cache = viewModel.repository.getNewsByNewsId(newsId)
        if (cache != null) {
            viewModel.newsLiveData.postValue(cache)
        } else {
            viewModel.loadingLiveData.postValue(true)
            ApiServiceHolder.collectRequest(
                flow = ApiServiceHolder.requestFlow {
                    fetchNewsInfo(FullNewsReq(newsId))
                },
                retryPolicy = RetryPolicy(true, ErrorFilter { it is CancellationException }),
                onError = {
                    viewModel.loadingLiveData.postValue(false)
                    viewModel.newsLiveData.postValue(null)
                }
            ) { resp ->
                viewModel.loadingLiveData.postValue(false)
                // A response with no news posts null, which observers see the same way as a failed
                // request.
                val news = resp.news
                if (news == null) {
                    viewModel.newsLiveData.postValue(null)
                } else {
                    news.detailNewsSetContent()
                    viewModel.repository.insertUpdateNews(news)
                    // Reading the row back means observers get the stored record rather than the
                    // response object.
                    viewModel.newsLiveData.postValue(viewModel.repository.getNewsByNewsId(newsId))
                }
            }
        }
    }

}
