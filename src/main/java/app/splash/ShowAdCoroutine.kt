/*
 * Waits three seconds, then opens the next screen unless isAdShown is set.
 */
package app.splash

import com.telrenia.android.localnews.ui.splash.BaseSplashActivity
import kotlinx.coroutines.delay

suspend fun BaseSplashActivity.showAdCoroutine() {
    delay(3000)
    if (!isAdShown) {
        showNextScreen()
    }
}
