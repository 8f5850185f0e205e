package app.http.api

/**
 * When retry is on, an error that errorFilter marks goes straight to the caller's error handler
 * without asking the client's ErrorCallback.
 */
class RetryPolicy(val retry: Boolean = false, val errorFilter: ErrorFilter? = null)
