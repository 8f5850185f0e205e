/*
 * Runs calls against a held api instance T and turns their outcomes into ApiResult values, or
 * passes flow errors to callbacks. handleRequest checks the network and calls realRequest. On
 * failure it retries by decrementing req.page and calling itself again, then lets errorHandler
 * supply a replacement result. realRequest rejects an unset api, a null result and any ApiResponse
 * whose code is not ok. api and application should be set before any call.
 */
package app.http.api

import android.app.Application
import com.common.android.coroutinehttp.lib.ApiException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.withContext
import java.net.UnknownHostException
import kotlin.coroutines.CoroutineContext

class Api2<T> : RequestExecutor<T> {

    var api: T? = null
    var application: Application? = null
    var dispatcher: CoroutineDispatcher = Dispatchers.IO
    var errorHandler: ErrorCallback<T>? = null

    private suspend fun flowErrorHandle(
        flow: Flow<*>, error: Throwable,
        retryPolicy: RetryPolicy, errHandler: ((Throwable) -> Unit)?
    ) {
        kotlin.runCatching {
            // A retryable error (retry on and the filter agrees) is rethrown inside runCatching,
            // so it reaches errHandler without errorHandler being asked.
            if (retryPolicy.retry && retryPolicy.errorFilter?.shouldRetry(error) == true) {
                throw error
            }
            // a missing handler lets the error pass silently; only an explicit refusal rethrows it
            if (errorHandler?.recover(error) == false) {
                throw error
            }
        }.onFailure { errHandler?.invoke(it) }
    }

    suspend fun <V> flowDataResp(
        flow: Flow<ApiResponse<V>>, retryPolicy: RetryPolicy,
        errHandler: ((Throwable) -> Unit)?, handleSuccess: (suspend (t: V) -> Unit)?
    ) {
        // An empty flow is turned into an IllegalStateException, so the catch below sends it
        // through flowErrorHandle like any other failure.
        flow.onEmpty { throw IllegalStateException("null response") }
            .catch { error ->
                flowErrorHandle(flow, error, retryPolicy, errHandler)
            }.collect {
                // A response with null data is reported through flowErrorHandle and skipped, and
                // later items are still collected.
                if (it.data() == null) {
                    flowErrorHandle(
                        flow, IllegalStateException("null response data"),
                        retryPolicy, errHandler
                    )
                    return@collect
                }
                handleSuccess?.invoke(it.data()!!)
            }
    }

    suspend fun <V> handleRequest(
        req: RequestConfig,
        l: suspend (T) -> V
    ): ApiResult<V> {
        try {
            if (!NetworkUtils.isNetworkAvailable(application)) {
                throw UnknownHostException()
            }
            return ApiResult(data = realRequest(l), error = null)
        } catch (ex: Exception) {
            // retry while attempts remain
            if (req.page > 0) {
                req.page--
                req.block?.invoke()
                return handleRequest(req, l)
            }
            ex.toString()
            // errorHandler is asked only when caching is off and the filter does not mark the
            // exception retryable. Otherwise the raw exception is returned at the end.
            if (!req.useCache && req.errorFilter?.shouldRetry(ex) != true) {
                val handled = errorHandler?.onFailure(ex)
                // A pair whose first value is true means the handler took the error. Its second
                // value is then cast unchecked to ApiResult<V>.
                if (handled != null && handled.first) {
                    val result = handled.second
                        ?: return ApiResult(
                            data = null,
                            error = IllegalStateException("null response from apiExceptionHandler")
                        )
                    @Suppress("UNCHECKED_CAST")
                    return result as ApiResult<V>
                }
            }
            return ApiResult(data = null, error = ex)
        }
    }

    suspend fun <V> realRequest(l: suspend (T) -> V): V = requireNotNull(this.api) {
        "reqApi is null,you must invoke initApi() before use"
    }.let {
        withContext(dispatcher) {
            l.invoke(api!!)
        }
    }?.also {
        // A response object whose code is not ok becomes an ApiException carrying its code and
        // message. The message falls back to empty when it is null.
        if (it is ApiResponse<*> && !it.isCodeOk()) {
            throw ApiException(it.code(), it.msg() ?: "")
        }
    } ?: error("null response")


    fun <V> requestFlow(
        context: CoroutineContext, l: (T) -> Flow<V>
    ): Flow<V> {
        // With no api, the failure is put off until the returned flow is collected.
        val api = this.api ?: return flow {
            throw IllegalArgumentException("reqApi is null,you must invoke initApi() before use")
        }
        return l.invoke(api).map {
            // The network is checked for each emitted item, so a lost connection mid-stream fails
            // the flow with UnknownHostException.
            if (!NetworkUtils.isNetworkAvailable(application)) {
                throw UnknownHostException()
            }
            it
        }.flowOn(context)
    }
}
