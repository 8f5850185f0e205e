/*
 * Treats an error as retryable only when it is a CancellationException.
 */
package app.startup

import app.http.api.ErrorFilter
import java.util.concurrent.CancellationException

internal class CancellationFilter : ErrorFilter {
    override fun shouldRetry(error: Throwable): Boolean {
        return error is CancellationException
    }
}
