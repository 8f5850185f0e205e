package app.startup

import android.app.Application
import app.sdk.BillingInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Started on IO at the top of NewsApplication.onCreate, in the main process only. BillingInitializer
 * makes a Handler on the calling thread, so its setup is moved to the main thread.
 */
class MainProcessInitializer(private val application: Application) {
    suspend fun launch() {
        withContext(Dispatchers.Main) {
            BillingInitializer.init(application)
        }
    }
}
