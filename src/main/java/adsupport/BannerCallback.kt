package adsupport

import app.data.ad.AdInfo
import app.data.ad.StatusCode
import com.jalvator.ads.admanager.log.AdLog
import qh.AdLoader

/**
 * Load callback of the banner preload in AdHelper.preloadAdSdks: the loaded ad stays in the cache for
 * the next show, so the result is only logged.
 */
class BannerCallback : AdLoader {
    override fun onStart() {}
    override fun onRequest() {}
    override fun onStatusChanged(code: StatusCode?, adInfo: AdInfo?) {
        AdLog.d("BannerCallback", "load result: $code")
    }
}
