package floating

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

/** Finds the view the floating window is added to: the activity's content frame over its decor. */
class FloatPlatformProvider {
    fun containerOf(activity: Activity): FrameLayout? =
        activity.window?.decorView?.findViewById<ViewGroup>(android.R.id.content) as? FrameLayout
}
