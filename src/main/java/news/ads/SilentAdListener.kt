package news.ads

import app.data.ad.AdInfo
import app.data.ad.StatusCode
import qh.AdLoader

/**
 * Load callback for a preload whose result nobody waits for.
 */
class SilentAdListener : AdLoader {
    override fun onStart() {}
    override fun onRequest() {}
    override fun onStatusChanged(code: StatusCode?, adInfo: AdInfo?) {}
}
