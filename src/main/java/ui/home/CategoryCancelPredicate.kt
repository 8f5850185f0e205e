/*
 * Retry filter that answers true only when the error is a CancellationException.
 */
package ui.home

import app.http.api.ErrorFilter
import java.util.concurrent.CancellationException

class CategoryCancelPredicate : ErrorFilter {
    override fun shouldRetry(e: Throwable): Boolean {
        return e is CancellationException
    }
}
