package app.news.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import bolts.Task

object PermissionScopes {
    val defaultScope =
        CoroutineScope(Job() + Dispatchers.IO)
    val mainScope = CoroutineScope(
        Job() + Dispatchers.Main
    )

    /**
     * A delay of zero or less runs the action at once on the caller's thread. Otherwise it runs on
     * Task.BACKGROUND_EXECUTOR after the delay. Anything thrown while scheduling, or by an immediate
     * action, is swallowed.
     */
    fun runAfterDelay(
        delayMs: Long,
        action: () -> Unit
    ) {
        try {
            if (delayMs <= 0) {
                action.invoke()
            } else {
                Task.delay(delayMs)
                    .continueWith(
                        CallbackRunner(action),
                        Task.BACKGROUND_EXECUTOR
                    )
            }
        } catch (ignored: Throwable) {
        }
    }
}
