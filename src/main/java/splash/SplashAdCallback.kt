package splash

import app.data.ad.AdInfo
import app.data.ad.StatusCode
import com.jalvator.ads.admanager.log.AdLog
import qh.AdLoader

/**
 * Load callback of the splash preload: logs the result; the ad stays in the slot's cache for the
 * next show.
 */
class SplashAdCallback : AdLoader {
    override fun onStart() {}
    override fun onRequest() {}
    override fun onStatusChanged(code: StatusCode?, adInfo: AdInfo?) {
        AdLog.d("SplashAdCallback", "load result: $code")
    }
}
