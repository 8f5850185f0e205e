package app.http.api

/**
 * Outcome of a one-shot request: the response, or the error that stopped it (one of the two is
 * null).
 */
data class ApiResult<V>(val data: V?, val error: Throwable?)
