package app.http.api

import android.app.ActivityThread
import app.analytics2.ServerTimeInterceptor
import app.auth.SignatureInterceptor
import app.auth.TokenInterceptor
import flow.FlowCallAdapterFactory
import json.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.ParameterizedType
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Builds the Retrofit API named by the subclass's type argument (OkHttp with the signing, token
 * and server-time interceptors, Gson, CallFlow call adapter) and runs requests on it through Api2.
 */
abstract class BaseApiClient<T> : RequestExecutor<T> {

    private val requester = Api2<T>()

    val api: T by lazy { createApi() }

    @Suppress("UNCHECKED_CAST")
    private fun createApi(): T {
        val apiClass =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
        val client = OkHttpClient.Builder()
            .addInterceptor(SignatureInterceptor())
            .addInterceptor(TokenInterceptor())
            .addInterceptor(ServerTimeInterceptor.INSTANCE)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
        val created = Retrofit.Builder()
            .baseUrl(System.getProperty("news.api.base", "https://api.backend.example/")!!)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
            .addCallAdapterFactory(FlowCallAdapterFactory())
            .build()
            .create(apiClass)
        requester.api = created
        requester.application = ActivityThread.currentApplication()
        // The app recovers from no error itself: every failure goes on to the caller's handler.
        requester.errorHandler = object : ErrorCallback<T> {
            override fun recover(error: Throwable): Boolean = false

            override fun onFailure(error: Exception): Pair<Boolean, ApiResult<*>?>? = null
        }
        return created
    }

    /** A flow of block's call on the API, run on context, failing when there is no network. */
    fun <V> requestFlow(
        context: CoroutineContext = Dispatchers.IO, block: T.() -> Flow<V>
    ): Flow<V> {
        api
        return requester.requestFlow(context) { it.block() }
    }

    /**
     * Collects flow: the payload of each response goes to onSuccess; a failure or a response
     * without payload goes to onError, unless retryPolicy marks it or the client recovers.
     */
    suspend fun <V> collectRequest(
        flow: Flow<ApiResponse<V>>,
        retryPolicy: RetryPolicy = RetryPolicy(),
        onError: ((Throwable) -> Unit)? = null,
        onSuccess: (suspend (V) -> Unit)? = null
    ) {
        requester.flowDataResp(flow, retryPolicy, onError, onSuccess)
    }

    /**
     * Runs one suspend call on the API; an answer whose code is not ok comes back as an
     * ApiException in the result's error.
     */
    suspend fun <V> fetchWithDefaults(request: suspend T.(T) -> V): ApiResult<V> {
        api
        return requester.handleRequest(RequestConfig()) { request(it, it) }
    }
}
