package app.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The app's own activity tracker, registered once by NewsApplication: it keeps the top resumed
 * activity and whether the app has any started activity, and holds the few process-wide flags
 * that screens hand to each other. Activities named in ignoredActivities (the push and
 * notify-splash entries) are left out of both.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    val ignoredActivities = ArrayList<String>()

    private var startedCount = 0

    private fun isIgnored(activity: Activity) = ignoredActivities.contains(activity.javaClass.name)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (isIgnored(activity)) return
        startedCount++
        isForeground = true
    }

    override fun onActivityResumed(activity: Activity) {
        if (isIgnored(activity)) return
        if (activityRef?.get() != activity) {
            activityRef = WeakReference(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (isIgnored(activity)) return
        if (startedCount > 0) startedCount--
        if (startedCount == 0) {
            isForeground = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Only the tracked activity's reference is dropped.
        if (activityRef?.get() == activity) {
            activityRef?.clear()
            activityRef = null
        }
    }

    /** Lets callers ask for the top activity through an object. */
    class Finder {
        fun currentActivity(): Activity? = activityRef?.get()
    }

    companion object {
        private var activityRef: WeakReference<Activity>? = null

        @JvmField
        val finder = Finder()

        /** True while at least one tracked activity is started. */
        @JvmField
        var isForeground = false

        val inForeground: Boolean
            get() = isForeground

        /** The top resumed activity, or null once it is destroyed. */
        val currentActivity: Activity?
            get() = activityRef?.get()

        @JvmStatic
        @JvmName("currentActivityOrNull")
        fun getCurrentActivity(): Activity? = activityRef?.get()

        /** The news id a push opened, kept for the retain push; null or -1 when none. */
        @JvmField
        var newsId: Long? = null

        /** Set by MainActivity's restore saver and cleared by the first result it lets through. */
        @JvmField
        var resumedOnce = false

        /** One-shot: MainActivity's first intent runs the update check (which builds the dialog queue) and clears it. */
        @JvmField
        var needCheckUpdate = true

        @JvmField
        var pendingSource: String? = null

        /** Set by the detail screen before it recreates for a day/night change. */
        @JvmField
        var firstResume = true

        @JvmField
        var themeChanged = false
    }
}
