/*
 * Requests popup recommended news through ApiServiceHolder with a PopRecommendNewsReq built from
 * 0L, 0 and 2, and passes the response list to the view model's getPopRecommendNews. A non-null
 * result is posted to firstNews. collectRequest also receives a retry policy and a handler that
 * turns an error into its string.
 */
package ui.home

import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import zd.ApiServiceHolder
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import java.util.concurrent.CancellationException

class ForyouPopupRecommendNewsCoroutine(

    private val viewModel: NewsViewModel

) {

    suspend fun invoke() {

        val apiClient = ApiServiceHolder

        apiClient.collectRequest(

            apiClient.requestFlow {

                fetchPopupRecommend(
                    PopRecommendNewsReq(0L, 0, 2)
                )

            },

            // Cancellation errors are matched by the filter
            RetryPolicy(
                true,
                object : ErrorFilter {
                    override fun shouldRetry(error: Throwable): Boolean =
                        error is CancellationException
                }
            ),

            { error ->

                error.toString()

            }

        ) { response ->

            val recommendNews =
                viewModel.getPopRecommendNews(response.list)

            // A null result posts nothing, so firstNews keeps whatever value it last held.
            if (recommendNews != null) {

                viewModel.firstNews.postValue(recommendNews)

            }

        }

    }

}
