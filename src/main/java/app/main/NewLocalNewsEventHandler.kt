/*
 * On a NewLocalNewsEvent, runs LocalNewsNotifier in the activity's lifecycle scope, which shows
 * the notifications badge and updates notificationDisabled.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

class NewLocalNewsEventHandler(private val activity: MainActivity) : (NewLocalNewsEvent) -> Unit {
    override fun invoke(event: NewLocalNewsEvent) {
        activity.lifecycleScope.launch {
            LocalNewsNotifier(activity).run()
        }
    }
}
