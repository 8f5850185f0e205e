/*
 * Final listener for news-list ads, with no caller listener to forward to. It passes the NewsList
 * time to saveAdTimestamp on show and on every close, successful or not, so the pacing value
 * follows the later of the two.
 */
package app.ads2

import android.app.Activity

/**
 * 新闻列表页广告包装监听器。
 * - onAdShown：记录 timestamp + recordNewsPageEvent
 * - onAdClosed：saveAdTimestamp（无论成功与否），成功时 handleAdClosed(activity)
 */
class NewsListAdListener(
    private val activity: Activity,
) : AdListener2 {

    override fun onAdShown(platformId: Int) {
        AdHelper.saveAdTimestamp("NewsList")
        AdHelper.recordNewsPageEvent("NewsList")
    }

    override fun onAdClosed(success: Boolean) {
        AdHelper.saveAdTimestamp("NewsList")
        if (success) {
            AdHelper.handleAdClosed(activity)
        }
    }

    override fun onAdLoaded() {
    }

    override fun onAdClicked(platformId: Int) {
    }
}
