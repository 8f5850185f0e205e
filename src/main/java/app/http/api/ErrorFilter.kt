package app.http.api

/**
 * Tells which errors a RetryPolicy treats as retryable; callers mark coroutine cancellation.
 */
fun interface ErrorFilter {
    fun shouldRetry(e: Throwable): Boolean
}
