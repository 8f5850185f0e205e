package common

import android.app.Activity
import app.util.Loader

object ActivityUtils {
    /**
     * Runs the callback once, after the activity's window has laid out its first frame (the splash
     * starts its user loading from here).
     */
    @JvmStatic
    fun register(activity: Activity, callback: Loader.Callback) {
        activity.window.decorView.post { callback.onComplete() }
    }
}
