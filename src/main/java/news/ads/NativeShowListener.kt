package news.ads

import android.view.ViewGroup
import app.ads2.AdListener2
import app.data.ad.AdInfo
import app.data.ad.ErrorInfo
import listener.AdEventListener

/**
 * Show listener of a native ad rendered into container with layoutResId at location: once it is
 * on screen the caller gets onAdLoaded (which reveals the container) and onAdShown; a click gives
 * onAdClicked, a close onAdClosed(true).
 */
class NativeShowListener(
    private val listener: AdListener2,
    val location: String,
    val container: ViewGroup,
    val layoutResId: Int,
) : AdEventListener {

    override fun onAdShown(adInfo: AdInfo?) {
        listener.onAdLoaded()
        listener.onAdShown(adInfo?.platformId ?: 0)
    }

    override fun onAdDismissed(adInfo: AdInfo?) {
        listener.onAdClicked(adInfo?.platformId ?: 0)
    }

    override fun onAdClose() {
        listener.onAdClosed(true)
    }

    override fun onAdReward() {}

    override fun onAdFailed(adInfo: AdInfo?, errorInfo: ErrorInfo?) {}

    override fun onShowFailed(adInfo: AdInfo?, errorInfo: ErrorInfo?) {}
}
