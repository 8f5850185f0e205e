package app.main

import com.telrenia.android.localnews.ui.MainActivity

/**
 * Recreates the main activity through Activity.recreate each time run is called.
 */
class MainActivityRecreator(private val activity: MainActivity) {
    fun run() {
        activity.recreate()
    }
}
