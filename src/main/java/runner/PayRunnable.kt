package runner

import app.pay2.PayCall
import java.util.concurrent.Callable

/**
 * Starts one purchase: hands payCall to its store's connection as the pending request. When the
 * connection is up the request is resumed at once, otherwise the connection callback resumes it.
 * kind 1 is the purchase; it is the only kind started.
 */
class PayRunnable(private val payCall: PayCall, private val kind: Int) : Callable<Unit> {
    override fun call() {
        val stateManager = payCall.config.stateManager
        stateManager.pendingRequest = payCall
        if (stateManager.isConnected) {
            stateManager.processPending()
        } else {
            stateManager.connect()
        }
    }
}
