/*
 * Runs one-time startup work from a coroutine. It first initializes Firebase unless
 * CrashReporter.reporting is already set, then suspends for three seconds. After that it starts a
 * single-thread scheduled executor that runs b5.TaskSchedulerRunnable over a TaskScheduler holding
 * PushNotifyTask.instance. Last, guarded by CoroutineUtils.initialized, it configures Firebase
 * Remote Config defaults, fetches and activates them, and requests a Firebase installation token.
 * Both guard flags are set before their work, so a later call skips that work even if it threw.
 */
package app.startup

import app.util2.CoroutineUtils
import app.news.util.CrashReporter
import app.news.util.TaskScheduler
import app.push3.PushNotifyTask
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.telrenia.android.localnews.NewsApplication
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

internal class DelayedInitTask(
    private val application: NewsApplication
) {
    /**
     * Being a suspend operator, the task is called as task() inside a coroutine. The delay below
     * suspends the caller instead of blocking a thread.
     */
    suspend operator fun invoke() {
        val context = application.applicationContext
        if (!CrashReporter.reporting) {
            FirebaseApp.initializeApp(context)
            CrashReporter.reporting = true
        }

        // This runs only after Firebase initialization, so the scheduler and Remote Config start
        // three seconds later.
        delay(3_000L)

        // Run the scheduled tasks once a minute on a single background thread
        val tasks = ArrayList<PushNotifyTask>()
        tasks.add(PushNotifyTask.instance)
        val service = Executors.newSingleThreadScheduledExecutor()
        val scheduler = TaskScheduler(tasks, service)
        // With a fixed delay, the first run comes one minute after scheduling, and each later run
        // starts one minute after the previous one ends.
        scheduler.executor.scheduleWithFixedDelay(b5.TaskSchedulerRunnable(scheduler, 1), 1L, 1L, TimeUnit.MINUTES)
        try {
            if (!CoroutineUtils.initialized) {
                CoroutineUtils.initialized = true
                val remoteConfig: FirebaseRemoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).getDefault()
                val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
                // 43200 seconds is 12 hours, the shortest interval between Remote Config fetches.
                settingsBuilder.setMinimumFetchIntervalInSeconds(43200L)
                val settings = settingsBuilder.build()
                remoteConfig.setConfigSettingsAsync(settings)
                remoteConfig.setDefaultsAsync(
                    mapOf<String, Any>(
                        Pair("NewsDetails_AD_CDTime", 60),
                        Pair("LoadPictureDataSwitch", "0"),
                        Pair("AD_ScreenLoad_Time", "5000"),
                        Pair("Sys33_NewUserGuidABTest", "1")
                    )
                )
                // The result is only read on success and is not used; callers of this task do not
                // wait for the fetch.
                remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(OnCompleteListener<Boolean> { task -> if (task.isSuccessful) task.result })
                (FirebaseApp.getInstance().get(FirebaseInstallationsApi::class.java) as FirebaseInstallations).getToken(true)
                    // The token is only fetched here; its result is not used.
                    .addOnCompleteListener(OnCompleteListener<InstallationTokenResult> { })
            }
        } catch (t: Throwable) {
            // Any failure in the Remote Config or token setup is only printed, and invoke still
            // returns normally.
            t.printStackTrace()
        }
    }
}
