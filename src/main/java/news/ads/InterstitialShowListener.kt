package news.ads

import app.ads2.AdListener2
import app.data.ad.AdInfo
import app.data.ad.ErrorInfo
import listener.AdEventListener

/**
 * Show listener of an interstitial, turning the ad's callbacks into [AdListener2] calls: a close
 * gives onAdClosed(true), a failed show onAdClosed(false) so the caller's flow goes on.
 */
class InterstitialShowListener(private val listener: AdListener2) : AdEventListener {

    override fun onAdShown(adInfo: AdInfo?) {
        listener.onAdShown(adInfo?.platformId ?: 0)
    }

    override fun onAdDismissed(adInfo: AdInfo?) {
        listener.onAdClicked(adInfo?.platformId ?: 0)
    }

    override fun onAdClose() {
        listener.onAdClosed(true)
    }

    override fun onAdReward() {}

    override fun onAdFailed(adInfo: AdInfo?, errorInfo: ErrorInfo?) {
        listener.onAdClosed(false)
    }

    override fun onShowFailed(adInfo: AdInfo?, errorInfo: ErrorInfo?) {
        listener.onAdClosed(false)
    }
}
