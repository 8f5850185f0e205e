package app.startup

import android.app.Application
import daemon.WatchDogManager
import com.telrenia.android.daemon.service.WatchDogService

/**
 * Last step of NewsApplication.onCreate, off the main thread: keeps the app alive by binding the
 * daemon's WatchDogService (WatchDogManager was set up in attachBaseContext).
 */
class KeepAliveStarter(private val application: Application) {
    fun start() {
        WatchDogManager.appContext = application.applicationContext
        WatchDogManager.ensureServiceRunning(WatchDogService::class.java, "appStart", false)
    }
}
