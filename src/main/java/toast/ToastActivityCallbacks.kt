package toast

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registered on the application by NewsApplication: keeps the activity in front, which the toast
 * manager shows its toasts over. Cleared when that activity pauses or is destroyed.
 */
class ToastActivityCallbacks : Application.ActivityLifecycleCallbacks {

    var foregroundActivity: Activity? = null
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        foregroundActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        foregroundActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (foregroundActivity === activity) foregroundActivity = null
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (foregroundActivity === activity) foregroundActivity = null
    }
}
