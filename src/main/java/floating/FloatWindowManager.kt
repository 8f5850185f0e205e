package floating

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.startup.ActivityTracker
import com.telrenia.android.localnews.NewsApplication

/**
 * The app's floating windows by tag. Once registered, each window follows the user from activity
 * to activity: it is attached to every resumed activity it is allowed over and taken off when
 * that activity pauses.
 */
object FloatWindowManager {
    val controls = LinkedHashMap<String, FloatWindowControl>()
    private var registered = false

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            controls.values.forEach { it.attach(activity) }
        }

        override fun onActivityPaused(activity: Activity) {
            controls.values.forEach { it.detach() }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** Starts following activities, and shows the windows over the current one at once. */
    fun registerLifecycle() {
        if (!registered) {
            registered = true
            NewsApplication.getApplication().registerActivityLifecycleCallbacks(callbacks)
        }
        ActivityTracker.finder.currentActivity()?.let { activity ->
            controls.values.forEach { it.attach(activity) }
        }
    }

    internal fun unregisterLifecycleIfIdle() {
        if (registered && controls.isEmpty()) {
            registered = false
            NewsApplication.getApplication().unregisterActivityLifecycleCallbacks(callbacks)
        }
    }
}
