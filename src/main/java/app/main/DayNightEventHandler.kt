/*
 * On a DayNightEvent, launches a coroutine in the activity's lifecycle scope that saves the main
 * restore state and applies the day-night mode through MainRestoreSaver.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

class DayNightEventHandler(private val activity: MainActivity) : (DayNightEvent) -> Unit {
    override fun invoke(event: DayNightEvent) {
        activity.lifecycleScope.launch {
            MainRestoreSaver(activity, event).run()
        }
    }
}
