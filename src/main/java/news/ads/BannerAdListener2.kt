package news.ads

import ad.listener.ShowCallback
import ads.BannerSlot
import android.view.View
import android.view.ViewGroup
import app.data.ad.AdInfo
import app.data.ad.ErrorInfo

/** Result of showing a page's banner: with nothing to show, the banner's container is hidden. */
class BannerAdListener2(val slot: BannerSlot, val container: ViewGroup) : ShowCallback {
    override fun onFail(adInfo: AdInfo?, errorInfo: ErrorInfo?) {
        container.visibility = View.GONE
    }
}
