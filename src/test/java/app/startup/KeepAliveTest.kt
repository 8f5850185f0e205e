package app.startup

import android.content.ComponentName
import android.os.Looper
import backend.SharedBackend
import com.telrenia.android.daemon.service.WatchDogService
import com.telrenia.android.localnews.service.NotificationService
import daemon.WatchDogConnection
import daemon.WatchDogRunnable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.waitFor

/** The keep-alive watchdog the app's start binds; alone in its class, as its state lives as long as the process (this JVM). */
@RunWith(RobolectricTestRunner::class)
class KeepAliveTest {

    companion object { @BeforeClass @JvmStatic fun backend() { SharedBackend.start() } }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theAppBindsTheWatchdogWhichBringsTheNotificationServiceBack() {
        // NewsApplication's start bound the notification service and (KeepAliveStarter) the watchdog
        fun watchdog() = shadowOf(app).boundServiceConnections.filterIsInstance<WatchDogConnection>().firstOrNull()
        // (KeepAliveStarter waits on the IO dispatcher behind the rest of the start's work)
        assertTrue((1..5).any { waitFor { watchdog() != null } })
        val watchdog = watchdog()!!
        assertEquals(WatchDogService::class.java.name, watchdog.intent.component!!.className)

        // The system creates the watchdog and hands its binder to the connection
        val service = Robolectric.buildService(WatchDogService::class.java, watchdog.intent).create()
        watchdog.onServiceConnected(ComponentName(app, WatchDogService::class.java), service.get().onBind(watchdog.intent))
        shadowOf(Looper.getMainLooper()).idle()
        // Its periodic check finds the notification service gone and binds it again
        while (shadowOf(app).nextStartedService != null) Unit
        WatchDogRunnable(0).run()
        assertEquals(NotificationService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        service.destroy()
    }
}
