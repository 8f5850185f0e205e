/*
 * Wraps an optional caller listener for left-swipe detail ads. Show, close and click reach the
 * caller before this class does its own timestamp work, so an exception thrown by the caller skips
 * that work. onAdLoaded is dropped.
 */
package app.ads2

import android.app.Activity

/**
 * 新闻详情页左滑广告包装监听器。
 * - onAdShown：消费者通知 + saveAdTimestamp + recordNewsPageEvent
 * - onAdClosed：消费者通知 + saveAdTimestamp，成功时 handleAdClosed(activity)
 */
class SwipeLeftAdListener(
    private val listener: AdListener2?,
    private val activity: Activity,
) : AdListener2 {

    override fun onAdShown(platformId: Int) {
        listener?.onAdShown(platformId)
        AdHelper.saveAdTimestamp("NewsDetail_Swipe_Left")
        AdHelper.recordNewsPageEvent("NewsDetail_Swipe_Left")
    }

    override fun onAdClosed(success: Boolean) {
        listener?.onAdClosed(success)
        AdHelper.saveAdTimestamp("NewsDetail_Swipe_Left")
        if (success) {
            AdHelper.handleAdClosed(activity)
        }
    }

    override fun onAdLoaded() {
    }

    override fun onAdClicked(platformId: Int) {
        listener?.onAdClicked(platformId)
    }
}
