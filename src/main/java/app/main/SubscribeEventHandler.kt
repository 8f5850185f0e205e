/*
 * On a SubscribeEvent, recreates the main activity from a coroutine in its lifecycle scope. The
 * event's contents are not read.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.SubscribeEvent
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

class SubscribeEventHandler(private val activity: MainActivity) : (SubscribeEvent) -> Unit {
    override fun invoke(event: SubscribeEvent) {
        activity.lifecycleScope.launch {
            MainActivityRecreator(activity).run()
        }
    }
}
