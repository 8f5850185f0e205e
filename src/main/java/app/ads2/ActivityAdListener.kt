/*
 * Wraps an optional AdListener2 for one activity. Only onAdShown reaches the wrapped listener; a
 * successful close calls AdHelper.handleAdClosed, and loads, clicks and every close are not
 * forwarded.
 */
package app.ads2

import android.app.Activity

/**
 * 通用 Activity 广告包装监听器。
 * - onAdShown：转发给 listener
 * - onAdClosed(success)：成功时 handleAdClosed(activity)
 */
class ActivityAdListener(
    private val activity: Activity,
    private val listener: AdListener2?,
) : AdListener2 {

    override fun onAdShown(platformId: Int) {
        listener?.onAdShown(platformId)
    }

    override fun onAdClosed(success: Boolean) {
        if (success) {
            AdHelper.handleAdClosed(activity)
        }
    }

    override fun onAdLoaded() {
    }

    override fun onAdClicked(platformId: Int) {
    }
}
