/*
 * Runs the weather alert push continuation with the owner's pushHelper on the IO dispatcher,
 * suspending until it finishes.
 */
package app.push3

import app.push.weather.weatherAlertPushContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExecuteTask(private val owner: PushNotifyTask) {
    suspend fun run() {
        withContext(Dispatchers.IO) { weatherAlertPushContinuation(owner.pushHelper) }
    }
}
