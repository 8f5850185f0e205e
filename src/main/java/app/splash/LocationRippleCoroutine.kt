/*
 * After an 800 ms delay, this launches a block on f0_2.d() that starts the lottieRipple view once
 * and makes it visible.
 */
package app.splash

import android.view.View
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun NewGuideLocationActivity.playLocationRipple() {
    delay(800)
    f0_2.d().launch {
        // Because of the rippleStarted check, repeated calls do not restart the ripple.
        if (!rippleStarted) {
            rippleStarted = true
            binding.lottieRipple.also {
                // A value of -1 makes the animation loop indefinitely.
                it.repeatCount = -1
                it.visibility = View.VISIBLE
                it.h()
            }
        }
    }
}
