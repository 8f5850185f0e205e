/*
 * A splash screen that loads no content and does nothing when dismissed.
 */
package com.telrenia.android.localnews.ui.splash

class SplashTransitionActivity : BaseSplashActivity() {

    override fun loadContent() {
    }

    override fun onSplashDismissed() {
    }

}
