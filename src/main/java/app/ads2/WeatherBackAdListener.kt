/*
 * Wraps an optional caller listener for the weather-detail back ad. In each callback this class
 * does its own timestamp work before forwarding. On close, the caller hears about it after
 * handleAdClosed, whatever the success flag; loads and clicks pass straight through.
 */
package app.ads2

import android.app.Activity

/**
 * 天气页返回广告包装监听器。
 * - onAdShown：saveAdTimestamp + recordNewsPageEvent + 消费者 onAdShown
 * - onAdClosed：saveAdTimestamp，成功时 handleAdClosed(activity)，无论成功失败都消费者 onAdClosed
 */
class WeatherBackAdListener(
    private val activity: Activity,
    private val listener: AdListener2? = null,
) : AdListener2 {

    override fun onAdLoaded() {
        listener?.onAdLoaded()
    }

    override fun onAdShown(platformId: Int) {
        AdHelper.saveAdTimestamp("WeatherDetail_Back")
        AdHelper.recordNewsPageEvent("WeatherDetail_Back")
        listener?.onAdShown(platformId)
    }

    override fun onAdClosed(success: Boolean) {
        AdHelper.saveAdTimestamp("WeatherDetail_Back")
        if (success) {
            AdHelper.handleAdClosed(activity)
        }
        listener?.onAdClosed(success)
    }

    override fun onAdClicked(platformId: Int) {
        listener?.onAdClicked(platformId)
    }
}
