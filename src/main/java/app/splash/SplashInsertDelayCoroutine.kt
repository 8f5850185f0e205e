/*
 * Waits 3000 ms, then calls goToMain unless an ad callback set resumePending.
 */
package app.splash

import com.telrenia.android.localnews.ui.splash.NewGuideCountryActivity
import kotlinx.coroutines.delay

suspend fun NewGuideCountryActivity.showSplashInsertDelay() {
    delay(3000)
    if (resumePending) {
        return
    } else {
        goToMain()
    }
}
