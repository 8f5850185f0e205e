package util.coroutine

import kotlinx.coroutines.flow.FlowCollector

object CoroutineUtils {

    // Runs the action; a failure it throws keeps the original cause as a suppressed exception
    @JvmStatic
    suspend fun <T> FlowCollector<T>.callSuspendingSafely(
        action: suspend FlowCollector<T>.(Throwable?) -> Unit,
        cause: Throwable?
    ) {
        try { action(cause) }
        catch (e: Throwable) {
            // A null cause adds nothing, and the identity check avoids self-suppression, which
            // addSuppressed rejects with IllegalArgumentException.
            if (cause != null && cause !== e) e.addSuppressed(cause)
            throw e
        }
    }
}
