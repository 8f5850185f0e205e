package app.news.util

import android.os.Handler
import android.os.Looper

/**
 * Runs small jobs later on the main thread (the delayed crash reports of PushPresentWeather and
 * MmkvWeatherRepository), and names the periodic tasks that DelayedInitTask's scheduler runs.
 */
object TaskRunner {

    /** A task the scheduler runs once a minute (PushNotifyTask). */
    interface NewsSectionType {
        fun execute()
    }

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runDelayed(delayMillis: Int, task: () -> Unit) {
        handler.postDelayed({ task() }, delayMillis.toLong())
    }
}
