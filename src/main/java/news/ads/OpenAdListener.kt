package news.ads

import app.data.ad.AdInfo
import app.data.ad.ErrorInfo
import listener.AdEventListener

/**
 * Show listener of the splash's open or reward ad, passing the ad's show, close and failure on to
 * the splash's [AdUiCallback].
 */
class OpenAdListener(private val callback: AdUiCallback) : AdEventListener {

    override fun onAdShown(adInfo: AdInfo?) {
        callback.hideLoading()
        callback.trackAdShown()
    }

    override fun onAdDismissed(adInfo: AdInfo?) {}

    override fun onAdClose() {
        callback.onClose()
    }

    override fun onAdReward() {}

    /** A failed show leaves the splash at once. */
    override fun onAdFailed(adInfo: AdInfo?, errorInfo: ErrorInfo?) {
        callback.showLoading()
    }

    override fun onShowFailed(adInfo: AdInfo?, errorInfo: ErrorInfo?) {
        callback.showLoading()
    }
}

/** The splash's open-ad flow listens with the same callbacks as its reward ad. */
typealias InterstitialFlowListener = OpenAdListener
