/*
 * Forwards every activity lifecycle event to the listeners held in CallbackRegistry, and
 * separately remembers the most recently resumed activity in the shared companion field
 * activityRef. Each callback first checks for listeners and skips forwarding when there are none.
 * The one exception is onActivityResumed, which updates activityRef before that check, so tracking
 * happens even with no listeners.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import app.callbacks.CallbackRegistry
import app.listeners.ActivityListener

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Read fresh from the registry on every access, so listeners registered after this tracker was
     * attached are still notified.
     */
    val callbacks: kotlin.collections.Collection<ActivityListener>
        get() = CallbackRegistry.callbacks.values

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (isCallbacksEmpty()) return
        callbacks.forEach {
            it.onActivityCreated(activity, savedInstanceState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (isCallbacksEmpty()) return
        callbacks.forEach {
            it.onActivityDestroyed(activity)
        }
        // Only clears the reference when the destroyed activity is the one recorded. Destroying an
        // older activity leaves a newer resumed one in place.
        if (activityRef?.get() == activity) {
            activityRef?.clear()
            activityRef = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (isCallbacksEmpty()) return
        callbacks.forEach {
            it.onActivityPaused(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Replaces the reference only when a different activity resumes, so resuming the same
        // activity again keeps the existing WeakReference.
        if (activityRef?.get() != activity) {
            activityRef = WeakReference(activity)
        }
        if (isCallbacksEmpty()) return
        callbacks.forEach {
            it.onActivityResumed(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (isCallbacksEmpty()) return
        callbacks.forEach {
            it.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (isCallbacksEmpty()) return
        callbacks.forEach {
            it.onActivityStarted(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (isCallbacksEmpty()) return
        callbacks.forEach {
            it.onActivityStopped(activity)
        }
    }

    fun isCallbacksEmpty() = callbacks.isEmpty()

    companion object {
        // Held weakly so this static field does not keep a destroyed Activity in memory. get()
        // returns null once it is collected.
        var activityRef: WeakReference<Activity>? = null
    }
}
