/*
 * Declares one callback for each stage of an Activity's lifecycle, from creation to destruction,
 * each receiving that Activity.
 */
package app.ui.callbacks

import android.app.Activity

interface ActivityLifecycleCallbacks {
    fun onActivityCreated(activity: Activity)

    fun onActivityStarted(activity: Activity)

    fun onActivityResumed(activity: Activity)

    fun onActivityPaused(activity: Activity)

    fun onActivityStopped(activity: Activity)

    fun onActivitySaveInstanceState(activity: Activity)

    fun onActivityDestroyed(activity: Activity)
}
