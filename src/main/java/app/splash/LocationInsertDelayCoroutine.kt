/*
 * Waits 3000 ms, then calls showFallback unless resumePending was set meanwhile.
 */
package app.splash

import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import kotlinx.coroutines.delay

suspend fun NewGuideLocationActivity.showLocationInsertDelay() {
    delay(3000)
    if (resumePending) {
        return
    } else {
        showFallback()
    }
}
