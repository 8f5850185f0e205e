package interstitial

import android.app.Activity
import news.ads.AdManager

/** Fills the interstitial cache for a page; run starts the load. */
class InterstitialCacheLoader(val activity: Activity, val kind: Int) : Runnable {
    override fun run() {
        AdManager.interstitialAd.load(false, null)
    }
}
