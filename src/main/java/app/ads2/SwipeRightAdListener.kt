/*
 * Final listener for right-swipe detail ads, with no caller to notify. It updates the
 * NewsDetail_Swipe_Right pacing value on show and on any close, counts the show in the session,
 * and ignores loads and clicks.
 */
package app.ads2

import android.app.Activity

/**
 * 新闻详情页右滑广告包装监听器。
 * - onAdShown：saveAdTimestamp + recordNewsPageEvent
 * - onAdClosed：saveAdTimestamp，成功时 handleAdClosed(activity)
 */
class SwipeRightAdListener(
    private val activity: Activity,
) : AdListener2 {

    override fun onAdShown(platformId: Int) {
        AdHelper.saveAdTimestamp("NewsDetail_Swipe_Right")
        AdHelper.recordNewsPageEvent("NewsDetail_Swipe_Right")
    }

    override fun onAdClosed(success: Boolean) {
        AdHelper.saveAdTimestamp("NewsDetail_Swipe_Right")
        if (success) {
            AdHelper.handleAdClosed(activity)
        }
    }

    override fun onAdLoaded() {
    }

    override fun onAdClicked(platformId: Int) {
    }
}
