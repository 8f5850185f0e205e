/*
 * Forwards a LoadDeepLink event to the activity's DeepLinkCoroutine. It runs in the activity's
 * lifecycle scope, so it is cancelled when the activity is destroyed.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

class DeepLinkHandler(private val activity: MainActivity) : (LoadDeepLink) -> Unit {
    override fun invoke(event: LoadDeepLink) {
        activity.lifecycleScope.launch {
            activity.DeepLinkCoroutine(event)
        }
    }
}
