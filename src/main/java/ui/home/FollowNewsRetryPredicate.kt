/*
 * Reports an error as retryable only when it is a CancellationException.
 */
package ui.home

import app.http.api.ErrorFilter
import java.util.concurrent.CancellationException

class FollowNewsRetryPredicate : ErrorFilter {
    override fun shouldRetry(e: Throwable): Boolean {
        return e is CancellationException
    }
}
