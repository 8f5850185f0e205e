package app.startup

import app.config.RemoteConfigState
import app.news.util.CrashReporter
import app.news.util.TaskScheduler
import app.push3.PushNotifyTask
import com.google.android.gms.tasks.Tasks
import com.telrenia.android.localnews.NewsApplication
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

internal class DelayedInitTask(
    private val application: NewsApplication
) {
    suspend operator fun invoke() {
        val context = application.applicationContext
        // The flag keeps this setup to one run while it stays set.
        if (!CrashReporter.reporting) {
            ba.e_2.h(context)
            CrashReporter.reporting = true
        }

        androidx.media.a_2.f(3_000L)

        // Run the scheduled tasks once a minute on a single background thread
        val tasks = ArrayList<PushNotifyTask>()
        tasks.add(PushNotifyTask.instance)
        val service = Executors.newSingleThreadScheduledExecutor()
        val scheduler = TaskScheduler(tasks, service)
        // The delay counts from the end of each run, and the first run starts one minute after
        // scheduling. One thread means runs never overlap.
        scheduler.executor.scheduleWithFixedDelay(b5.c_2(scheduler, 1), 1L, 1L, TimeUnit.MINUTES)
        try {
            if (!RemoteConfigState.initialized) {
                // Set before the setup so a failure partway through is not retried on a later
                // invoke.
                RemoteConfigState.initialized = true
                val remoteConfig: rb.b_2 = ba.e_2.d().b(rb.g_2::class.java).c()
                val settingsBuilder = rb.c_2.a_2()
                settingsBuilder.a = 43200L
                val settings = rb.c_2(settingsBuilder)
                Tasks.call(remoteConfig.c, rb.a_2(remoteConfig, settings))
                remoteConfig.c(
                    vl.v_2.j(
                        ul.e_2("NewsDetails_AD_CDTime", 60),
                        ul.e_2("LoadPictureDataSwitch", "0"),
                        ul.e_2("AD_ScreenLoad_Time", "5000"),
                        ul.e_2("Sys33_NewUserGuidABTest", "1")
                    )
                )
                remoteConfig.a().addOnCompleteListener(com.applovin.exoplayer2.e.g.p_2.g)
                (ba.e_2.d().b(jb.f_2::class.java) as jb.e_2).a(true)
                    .addOnCompleteListener(com.applovin.exoplayer2.e.g.r_2.g)
            }
        } catch (t: Throwable) {
            // Any setup failure is only printed, and invoke still returns normally.
            t.printStackTrace()
        }
    }
}
