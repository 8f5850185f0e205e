package openad

import app.data.ad.AdInfo
import app.data.ad.StatusCode
import com.jalvator.ads.admanager.log.AdLog
import qh.AdLoader

/**
 * Load callback of the open preload: logs the result; the ad stays in the slot's cache for the
 * next show.
 */
class OpenAdCallback : AdLoader {
    override fun onStart() {}
    override fun onRequest() {}
    override fun onStatusChanged(code: StatusCode?, adInfo: AdInfo?) {
        AdLog.d("OpenAdCallback", "load result: $code")
    }
}
