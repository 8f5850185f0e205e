package insets

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Window inset sizes of an activity. */
object InsetHelper {

    /** Height of the navigation bar at the bottom of the activity's window; 0 before the window is attached. */
    @JvmStatic
    fun getInset(activity: Activity): Int {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView) ?: return 0
        return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
    }
}
