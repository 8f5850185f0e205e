/*
 * Restarts the activity's pulse animation for the next round, passing count plus one.
 */
package com.telrenia.android.localnews.ui.news.detail

class AnimationRepeatRunnable(private val activity: NewsLinkActivity, private val count: Int): Runnable {
    override fun run() {
        activity.startPulseAnimation(count + 1)
    }

}
