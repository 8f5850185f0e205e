/*
 * Requests the full news for one id through ApiServiceHolder and retries only on cancellation. On
 * success it fills in the detail content, upserts the item into the activity's database and passes
 * it to the optional callback. Failures are swallowed by ThrowableIgnorer.
 */
package app.splash

import zd.ApiServiceHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.ui.splash.SplashActivity
import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import java.util.concurrent.CancellationException

class FullContentLoader(
    private val newsId: Long,
    private val activity: SplashActivity,
    private val callback: ((News) -> Unit)?
) {
    /**
     * Suspends until collection ends. A response whose news is null skips the database write and
     * the callback.
     */
    suspend fun load() {
        val flow = ApiServiceHolder.requestFlow {
            fetchNewsInfo(FullNewsReq(newsId))
        }
        ApiServiceHolder.collectRequest(
            flow = flow,
            retryPolicy = RetryPolicy(
                retry = true,
                errorFilter = object : ErrorFilter {
                    // Returns true only for CancellationException. Every other error goes to
                    // onError.
                    override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
                }
            ),
            onError = ThrowableIgnorer,
            onSuccess = {
                val news = it.news ?: return@collectRequest
                news.detailNewsSetContent()
                activity.dbLazy.value.insertUpdateNews(news)
                callback?.invoke(news)
            }
        )
    }

    /** Error handler that ignores request failures. */
    object ThrowableIgnorer : (Throwable) -> Unit {
        /**
         * Returning Unit drops the error.
         */
        override fun invoke(throwable: Throwable) = Unit
    }
}
