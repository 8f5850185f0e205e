package app.http.api

/**
 * The client's own error handling, asked by Api2 before a failure reaches the caller.
 */
interface ErrorCallback<T> {
    /** True when the error was dealt with and the caller need not see it. */
    fun recover(error: Throwable): Boolean

    /** A (handled, result) pair to answer the request with instead, or null to report the error. */
    fun onFailure(error: Exception): Pair<Boolean, ApiResult<*>?>?
}
