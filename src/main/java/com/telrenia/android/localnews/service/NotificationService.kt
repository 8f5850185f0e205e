/*
 * Runs as a long-lived DaemonService that keeps the app's resident foreground notification and
 * owns the broadcast receivers that live as long as it does. onCreate registers receivers for
 * resident refresh, notification ids, optional TTS playback controls and screen state, and creates
 * the shared TextToSpeech engine when needed. It also starts a job that registers a connectivity
 * receiver after 5 s and broadcasts a resident refresh after another 5 s. onStartCommand promotes
 * the service to the foreground when notifications are enabled and enables WatchDogService;
 * onDestroy unregisters every receiver and cancels the job. The companion starts the service only
 * when it is not already running and notifications are enabled.
 */
package com.telrenia.android.localnews.service

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.telrenia.android.daemon.service.WatchDogService
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import app.news.util.PermissionUtils
import app.news.util.TtsEngineHolder
import app.news.util.TtsInitListener
import android.speech.tts.TextToSpeech
import daemon.DaemonService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.LocaleHelper
import app.push.NotificationHelper
import app.receiver.NetworkStateReceiver
import app.receiver.ScreenStateReceiver
import app.tts.NotificationIdReceiver
import app.tts.ResidentRefreshReceiver
import app.tts.TtsUtteranceListener
import app.util.DeviceUtils

class NotificationService : DaemonService() {
    /**
     * This is created only by the delayed startup job, so it stays null if the service is
     * destroyed within the first 5 s.
     */
    private var connectivityReceiver: NetworkStateReceiver? = null
    private var screenReceiver: ScreenStateReceiver? = null
    /**
     * This is non-null only when TTS playback was enabled in onCreate; onDestroy unregisters it
     * only in that case.
     */
    private var ttsReceiver: TTSPushReceiver? = null
    /**
     * Set from NotificationHelper.isResidentShown in onCreate and onStartCommand; nothing here
     * sets it back to false.
     */
    private var residentActive = false
    /**
     * Both are created eagerly, so onDestroy can unregister them without null checks.
     */
    private val fromReceiver: NotificationIdReceiver = NotificationIdReceiver()
    private val refreshReceiver: ResidentRefreshReceiver = ResidentRefreshReceiver()
    /**
     * Kept so that onDestroy can cancel the delayed startup work.
     */
    private var startupJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        if (PermissionUtils.isNotificationEnabled(this)) {
            residentActive = NotificationHelper.isResidentShown
        }
        // The startup job broadcasts this same action about 10 s after creation, so this receiver
        // gets that refresh.
        registerAppReceiver(
            refreshReceiver,
            IntentFilter(
                "com.telrenia.android.globalnews.resident.refresh"
            )
        )
        registerAppReceiver(fromReceiver, IntentFilter("INTENT_KEY_FROM"))
        if (DeviceUtils.isPlayTtsEnabled()) {
            ttsReceiver = TTSPushReceiver()
            val filter = IntentFilter("INTENT_KEY_PLAY")
            filter.addAction("INTENT_KEY_PRE")
            filter.addAction("INTENT_KEY_NEXT")
            filter.addAction("INTENT_KEY_STOP")
            filter.addAction("INTENT_KEY_PAUSE")
            ttsReceiver?.let { registerAppReceiver(it, filter) }
            // The global utterance listener wraps the same receiver that was registered for the
            // playback actions.
            ttsReceiver?.let { TtsEngineHolder.utteranceListener = TtsUtteranceListener(it) }
            // The app's one engine, which the receiver reads with; TtsInitListener keeps it only
            // when the Google engine with US English is there.
            if (TtsEngineHolder.tts == null) {
                TtsEngineHolder.tts = TextToSpeech(applicationContext, TtsInitListener(null))
            }
        }
        try {
            // Screen on/off broadcasts reach only receivers registered at runtime, which is why
            // this receiver is registered here rather than in the manifest.
            screenReceiver = ScreenStateReceiver()
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            filter.addAction(Intent.ACTION_USER_PRESENT)
            screenReceiver?.let { registerReceiver(it, filter) }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // This scope is not tied to the service's lifecycle, so onDestroy must cancel startupJob,
        // or the job could register a receiver on a destroyed service.
        startupJob = CoroutineScope(Dispatchers.IO).launch {
            delay(5000)
            withContext(Dispatchers.Main) {
                // The null check guards against registering a second connectivity receiver.
                if (connectivityReceiver == null) {
                    connectivityReceiver = NetworkStateReceiver()
                    connectivityReceiver?.let {
                        registerReceiver(
                            it,
                            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                        )
                    }
                }
            }
            // A second 5 s wait, so the refresh broadcast goes out about 10 s after onCreate.
            withContext(Dispatchers.IO) { delay(5000) }
            withContext(Dispatchers.Main) {
                sendBroadcast(
                    Intent("com.telrenia.android.globalnews.resident.refresh")
                )
            }
        }
    }

    /**
     * On Android 13 (TIRAMISU) and later, receivers for app-defined actions need an export flag,
     * and RECEIVER_NOT_EXPORTED limits delivery to this app. Earlier versions have no such flag,
     * so the plain overload is used.
     */
    private fun registerAppReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    override fun prepare() {
        // noop
    }

    override fun execute() {
        // noop
    }

    /**
     * A bare Binder offers no methods, so clients that bind get no callable interface.
     */
    override fun createBinder(): IBinder {
        return Binder()
    }

    override fun onDestroy() {
        onEnd2(null)
        unregisterReceiver(refreshReceiver)
        unregisterReceiver(fromReceiver)
        ttsReceiver?.let { unregisterReceiver(it) }
        screenReceiver?.let { unregisterReceiver(it) }
        connectivityReceiver?.let { unregisterReceiver(it) }
        // onDestroy and the job's registration block both run on the main thread, so that block
        // cannot slip in between the unregister calls and this cancel.
        startupJob?.cancel()
    }

    override fun release() {
        // noop
    }

    companion object {

        /**
         * The result is true when a running service's class name equals cls.name. Any exception,
         * or an empty list, gives false. Since Android 8, getRunningServices reports only the
         * caller's own services, which is enough for this app's own class.
         */
        fun isServiceRunning(context: Context, cls: Class<*>): Boolean {
            try {
                val manager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningServices = manager.getRunningServices(Int.MAX_VALUE)
                if (runningServices.isNotEmpty()) {
                    return runningServices
                        .firstOrNull { it.service.className == cls.name } != null
                }
            } catch (e: Exception) {
            }
            return false
        }

        /**
         * Exceptions are swallowed, such as the IllegalStateException that Android 8 and later
         * throw when a service is started from the background.
         */
        fun startServiceIfNeeded(context: Context) {
            try {
                if (!isServiceRunning(context, NotificationService::class.java)
                    && PermissionUtils.isNotificationEnabled(context)
                ) {
                    context.startService(
                        Intent(
                            context,
                            NotificationService::class.java
                        )
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * onStart2 runs and START_STICKY is returned even after stopSelf in the disabled
     * branch.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (PermissionUtils.isNotificationEnabled(this)) {
            // residentActive only changes from false to true here.
            if (!residentActive) {
                if (NotificationHelper.isResidentShown) {
                    residentActive = true
                }
            }
            try {
                // The fixed id 10001 means repeated start commands update the same foreground
                // notification instead of adding new ones.
                startForeground(
                    10001,
                    NotificationHelper.buildResidentNotification(this)
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            synchronized(this) {
                try {
                    // DONT_KILL_APP keeps the app's process alive while WatchDogService's enabled
                    // state changes.
                    packageManager
                        .setComponentEnabledSetting(
                            ComponentName(
                                applicationContext,
                                WatchDogService::class.java
                            ),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                } catch (e: Throwable) {
                }
            }
        } else {
            stopSelf()
        }
        onStart2(intent, flags, startId)
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun attachBaseContext(base: Context) {
        // Resources this service loads, including those used when it passes itself to
        // buildResidentNotification, come through the wrapped context.
        super.attachBaseContext(LocaleHelper.wrapContext(base))
    }
}
