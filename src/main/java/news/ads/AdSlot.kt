package news.ads

import ad.listener.ShowCallback
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.data.ad.ErrorInfo
import app.data.ad.StatusCode
import entry.AdCacheEntry
import listener.AdEventListener
import nativead.AdInstance
import placement.AdPlacement
import qh.AdLoader

/**
 * One ad placement of [AdManager]: its config, its cache entry, and the load and show calls.
 *
 * The ad networks behind it are stand-ins that never fill, so a load ends with STATUS_FAILED on
 * the main thread, nothing is cached, and a show reports "no ad" (-4004) to its listener.
 */
class AdSlot(placementId: String) {

    val config = AdPlacement(placementId)

    /** The placement, read by callers that take it as the slot's source. */
    val source: Any get() = config

    /** The placement whose adId keys the native and splash caches. */
    val value: AdPlacement get() = config

    /** The slot's cache entry; its bean is the cached ad, if any. */
    val entry: Any = AdCacheEntry(placementId)

    /** Data of the cached ad (its eCPM); read only once the slot is ready. */
    var adData = AdData(0.0)
        private set

    class AdData(val ecpm: Double)

    fun isReady(): Boolean = getCachedAd() != null

    fun getCachedAd(): AdInstance? = null

    fun load(forceLoad: Boolean, callback: AdLoader?) {
        callback ?: return
        callback.onStart()
        callback.onRequest()
        mainHandler.post { callback.onStatusChanged(StatusCode.STATUS_FAILED, null) }
    }

    fun preload(forceLoad: Boolean, callback: AdLoader?) = load(forceLoad, callback)

    fun loadAd(forceLoad: Boolean, callback: AdLoader?) = load(forceLoad, callback)

    /** Shows the cached fullscreen ad; with nothing cached the listener gets -4004 "no ad". */
    fun showAd(activity: Activity, location: String, listener: AdEventListener?): AdInstance? {
        val ad = getCachedAd()
        if (ad == null) {
            listener?.onShowFailed(null, ErrorInfo(-4004, "no ad"))
        }
        return ad
    }

    /** Shows the cached native ad in container; returns null when none is cached. */
    fun showNative(container: ViewGroup, location: String, layoutResId: Int, listener: AdEventListener?): AdInstance? =
        getCachedAd()

    /** Shows the cached banner in container; with nothing cached the listener gets -4004 "no ad". */
    fun showBanner(container: ViewGroup, backgroundColor: Int, location: String, listener: ShowCallback): AdInstance? {
        val ad = getCachedAd()
        if (ad == null) {
            listener.onFail(null, ErrorInfo(-4004, "no ad"))
        }
        return ad
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
