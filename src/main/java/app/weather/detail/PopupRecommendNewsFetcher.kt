/*
 * Loads popup news recommendations through ApiServiceHolder's request flow and hands one news item
 * to the detail view model. The first recommended item is resolved through the repository, either
 * as an existing hot-word recommendation or by storing the item and reading it back.
 */
package app.weather.detail

import androidx.lifecycle.MutableLiveData
import zd.ApiServiceHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import app.http.api.RetryPolicy
import java.util.concurrent.CancellationException

class PopupRecommendNewsFetcher(
    private val viewModel: WeatherDetailViewModel
) {

    /**
     * Requests up to 5 popup recommendations and publishes at most one as tipLiveData.
     */
    suspend fun fetch() {
        val executor = ApiServiceHolder
        executor.collectRequest(executor.requestFlow {
            fetchPopupRecommend(
                PopRecommendNewsReq(0L, 0, 5)
            )
        }, RetryPolicy(true) {
            // This predicate is passed as the retry policy's test. It matches only
            // CancellationException.
            it is CancellationException
        }, {
            it.toString()
        }) {
            // The elvis branch runs only when the hot-word lookup returns null. The first let
            // always yields Unit.
            var news: News? = null
            it.list?.firstOrNull()?.let { originItem ->
                viewModel.repository.getHotWordRecommendNews(originItem.newsId)?.let { item ->
                    news = item
                } ?: let {
                    viewModel.repository.insertUpdateNews(originItem)
                    news = viewModel.repository.getNewsByNewsId(originItem.newsId)
                }
            }
            news?.let { it1 ->
                (viewModel.tipLiveData as MutableLiveData<News>).postValue(it1)
            }
        }
    }

}
