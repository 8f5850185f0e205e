package app.pay

import app.state.AppState

/**
 * Posted by PayHelper.checkGoogleService: makes sure the store's billing connection is up (a
 * connection already up or under way is left as it is).
 */
object ServiceCheckRunnable : Runnable {
    override fun run() {
        AppState.INSTANCE.store.stateManager?.connect()
    }
}
