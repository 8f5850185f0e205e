package adstate

import app.data.ad.AdInfo
import app.data.ad.StatusCode
import com.jalvator.ads.admanager.log.AdLog
import qh.AdLoader

/**
 * Load callback of the native preload: logs the result; the ad stays in the slot's cache for the
 * next show.
 */
class AdStateCache : AdLoader {
    override fun onStart() {}
    override fun onRequest() {}
    override fun onStatusChanged(code: StatusCode?, adInfo: AdInfo?) {
        AdLog.d("AdStateCache", "load result: $code")
    }
}
