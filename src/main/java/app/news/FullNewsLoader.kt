/*
 * Loads one news item into the view model's news LiveData, using the local repository copy when
 * there is one and going to the network only when none is cached. On a network hit the item is
 * prepared with detailNewsSetContent and written to the repository. It is then read back by
 * newsId, type and newsType, so observers receive the stored version. Loading is raised only on
 * the network path and cleared on both outcomes.
 */
package app.news

import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import zd.ApiServiceHolder
import com.telrenia.android.localnews.network.req.FullNewsReq
import java.util.concurrent.CancellationException

class FullNewsLoader(
    val viewModel: MyContentCommentViewModel,
    val newsId: Long
) {
    suspend operator fun invoke() {
        viewModel.repository.getNewsByNewsId(newsId)?.also {
            viewModel.news.postValue(it)
        } ?: run {
            viewModel.loading.postValue(true)
            ApiServiceHolder.collectRequest(
                ApiServiceHolder.requestFlow {
                    fetchNewsInfo(FullNewsReq(newsId))
                },
                RetryPolicy(
                    true, object : ErrorFilter {
                        // Only a CancellationException is accepted for retry; every other failure
                        // goes straight to the failure callback.
                        override fun shouldRetry(e: Throwable): Boolean {
                            return when (e) {
                                is CancellationException -> {
                                    true
                                }

                                else -> {
                                    false
                                }
                            }
                        }
                    }),
                {
                    // Posting null here lets observers treat a failed fetch the same as a response
                    // with no news.
                    viewModel.loading.postValue(false)
                    viewModel.news.postValue(null)
                },
                { rsp -> // 请求成功
                    viewModel.loading.postValue(false)
                    when (val temp = rsp.news) {
                        null -> {
                            viewModel.news.postValue(null)
                        }

                        else -> {
                            temp.detailNewsSetContent()
                            viewModel.repository.insertUpdateNews(temp)
                            viewModel.news.postValue(
                                viewModel.repository.getNewsByPrecise(
                                    temp.newsId, temp.type, temp.newsType
                                )
                            )
                        }
                    }
                })


        }
    }
}
