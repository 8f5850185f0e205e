package app.http.api

/**
 * A client that runs requests against an API of type T (Api2, BaseApiClient). Its companion holds
 * the forms called with the client as first argument.
 */
interface RequestExecutor<T> {

    companion object Defaults {
        suspend fun <T, V> fetchWithDefaults(
            apiServiceManager: BaseApiClient<T>, request: suspend T.(T) -> V
        ): ApiResult<V> = apiServiceManager.fetchWithDefaults(request)

        fun <T, V> request(api: T, block: (T) -> V): V = block(api)
    }
}
