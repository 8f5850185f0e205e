package runner

import app.pay2.PayCall
import app.pay2.PurchaseListener
import googlepay.PayCallbackHub
import java.util.concurrent.Callable

/**
 * Starts one purchase: hands payCall to its store's connection as the pending request. When the
 * connection is up the request is resumed at once, otherwise the connection callback resumes it.
 * kind 1 is the purchase; it is the only kind started. The store reports the purchase's outcome
 * to PayCallbackHub's observers, so payCall's listener observes it there, in place of the one of
 * the purchase started before.
 */
class PayRunnable(private val payCall: PayCall, private val kind: Int) : Callable<Unit> {
    override fun call() {
        PayCallbackHub.INSTANCE.observers.remove(listening)
        listening = payCall.payListener
        PayCallbackHub.INSTANCE.observers.add(listening)
        val stateManager = payCall.config.stateManager
        stateManager.pendingRequest = payCall
        if (stateManager.isConnected) {
            stateManager.processPending()
        } else {
            stateManager.connect()
        }
    }

    companion object {
        /** The listener of the last purchase started. */
        private var listening: PurchaseListener? = null
    }
}
