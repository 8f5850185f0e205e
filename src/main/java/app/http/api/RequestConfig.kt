package app.http.api

/**
 * Settings of one Api2.handleRequest call: page counts the retries left, block runs before each
 * retry, useCache keeps the failure from the ErrorCallback.
 */
class RequestConfig(
    var page: Int = 0,
    val useCache: Boolean = false,
    val errorFilter: ErrorFilter? = null,
    val block: (() -> Unit)? = null
)
