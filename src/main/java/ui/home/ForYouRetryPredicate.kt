/*
 * Reports an error as retryable only when it is a CancellationException.
 */
package ui.home

import app.http.api.ErrorFilter
import java.util.concurrent.CancellationException

class ForYouRetryPredicate : ErrorFilter {

    override fun shouldRetry(error: Throwable): Boolean {
        return error is CancellationException
    }
}
