/*
 * Decides whether interstitial, open-screen and native ads may show, logs the should-show or skip
 * analytics, wraps caller listeners and starts preloading. Show methods first run the init and
 * network checks, either through reportAdSkipOrShow or inline. They then wrap the caller's
 * AdListener2 in a private adapter that adds tracking before forwarding, and hand it to
 * AdManager's loaders. Open-screen pacing uses two epoch-second values: saveAdTimestamp passes
 * them to MMKV under the keys that shouldShowOpenAd reads back with decodeLong, so both must use
 * the same page-type strings. The wrapper entry points and both preload methods return early for
 * VIP users; showInterstitial and showNativeAd do not check.
 */
package app.ads2

import android.app.Activity
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.p0_2
import app.news.util.Analytics
import app.news.util.runLayoutAnimation
import ad.config.AdConfigHolder
import ad.config.AdConfigManager
import adsupport.BannerCallback
import app.runtime.AppRuntime
import app.util2.CoroutineUtils
import app.banner.BannerCache
import app.banner.BannerLoadTask
import com.android.billingclient.api.v_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nativead.AdInstance
import nativecache.AdCache
import nativecache.AdCacheCallback
import app.http.api.NetworkUtils.isNetworkAvailable
import news.ads.AdManager
import news.ads.InterstitialShowListener
import news.ads.NativeShowListener
import openad.OpenAdCallback
import preload.NativePreloadCallback
import reporting.AdEventReporter
import splash.SplashAdCallback
import stats.StatisticsHub

/**
 * 广告展示入口：插屏、原生广告展示与广告预加载。
 */
object AdHelper {

    val TAG = AdManager::class.java.simpleName
    /**
     * Starts true. While it is false, interstitial, open-screen and native requests are skipped
     * and logged with SkipType initFailed.
     */
    var adsInitialized = true

    // ── 工具方法 ──────────────────────────────────────────────────────────

    /** 新闻相关页面展示插屏后，累加会话中的 showNewDedicateTime。 */
    @JvmStatic
    fun recordNewsPageEvent(pageType: String) {
        // Only the five news and weather page types increment the session counter; any other
        // string, Open_Screen included, leaves it unchanged.
        when (pageType) {
            "NewsList", "NewsDetail_Go", "NewsDetail_Swipe_Left",
            "NewsDetail_Swipe_Right", "WeatherDetail_Back" -> {
                StatisticsHub.session.showNewDedicateTime += 1
                StatisticsHub.session.showNewDedicateTime
            }
        }
    }

    /**
     * Looks only at the native loader's cache; a cached interstitial does not make this true.
     */
    fun isAdLoaded(): Boolean = AdManager.nativeLoader.getCachedAd() != null

    /** 预加载广告，VIP 用户跳过。 */
    fun preloadAds() {
        if (isVipUser()) return
        AdManager.splashAd.preload(false, SplashAdCallback())
        AdManager.openAd.load(false, OpenAdCallback())
    }

    /**
     * Returns true when the ad must be skipped. An explicit skipType wins; otherwise initFailed is
     * checked before NotNetwork, so with ads uninitialised and offline the logged reason is
     * initFailed. Example: skipType null, network up, isInterstitial false logs
     * Sum_OpenScreen_Should_Show and returns false.
     */
    fun reportAdSkipOrShow(
        skipType: String?,
        eventLocation: String,
        isInterstitial: Boolean,
    ): Boolean {
        // A non-null caller value is used as given, so the init and network checks are not run at
        // all.
        val finalSkipType = skipType
            ?: when {
                !adsInitialized -> "initFailed"
                !isNetworkAvailable(NewsApplication.appHelper.currentApplication.applicationContext) -> "NotNetwork"
                else -> null
            }

        return if (finalSkipType != null) {
            if (isInterstitial) {
                Analytics.logEvent(
                    "Sum_InterstitialAd_Skip",
                    "Location", eventLocation,
                    "SkipType", finalSkipType,
                )
            } else {
                Analytics.logEvent(
                    "Sum_OpenScreen_Skip",
                    "Location", eventLocation,
                    "SkipType", finalSkipType,
                )
            }
            true
        } else {
            if (!isInterstitial) {
                Analytics.logEvent("Sum_OpenScreen_Should_Show", "Location", eventLocation)
            } else {
                Analytics.logEvent("Sum_InterstitialAd_Should_Show", "Location", eventLocation)
            }
            false
        }
    }

    /**
     * Works in epoch seconds. Returns false when the stored open-screen show time is under one
     * second old; otherwise true if the stored read-news time is 0 or at least interval seconds
     * old. Example: interval 60 and read time 1000 give false at now 1059 and true at 1060.
     */
    fun shouldShowOpenAd(): Boolean {
        val lastShowTime = try {
            MMKV.defaultMMKV().decodeLong("key_ad_open_ad_show_last_time")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }

        val currentTime = System.currentTimeMillis() / 1000
        // Remote value NewsDetails_AD_CDTime, in seconds; a null value, or any exception while
        // reading or converting it, falls back to 60.
        val interval = try {
            CoroutineUtils.getConfigValue("NewsDetails_AD_CDTime")?.toInt() ?: 60
        } catch (e: Exception) {
            60
        }

        // Only the open-screen show time is compared here. A stored value of 0, or a failed read,
        // passes this guard for any real clock.
        if (currentTime - lastShowTime < 1) {
            try {
                MMKV.defaultMMKV().p("key_ad_open_read_news_time", 0L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        // A failed read counts as 0, which makes the method return true.
        val lastReadNewsTime = try {
            MMKV.defaultMMKV().decodeLong("key_ad_open_read_news_time")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        return lastReadNewsTime == 0L || (currentTime - lastReadNewsTime) >= interval
    }

    /**
     * All five news and weather page types pass the current epoch second under one shared key,
     * key_ad_open_read_news_time, so a show on any of them moves the same pacing value.
     * Open_Screen uses key_ad_open_ad_show_last_time, and any other string does nothing.
     */
    fun saveAdTimestamp(showType: String) {
        when (showType) {
            "NewsList", "NewsDetail_Go", "NewsDetail_Swipe_Left",
            "NewsDetail_Swipe_Right", "WeatherDetail_Back" -> {
                val time = System.currentTimeMillis() / 1000
                try {
                    MMKV.defaultMMKV().p("key_ad_open_read_news_time", time)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                DateFormat.format("hh:mm:ss", time * 1000).toString()
            }
            "Open_Screen" -> {
                val time = System.currentTimeMillis() / 1000
                try {
                    MMKV.defaultMMKV().p("key_ad_open_ad_show_last_time", time)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                DateFormat.format("hh:mm:ss", time * 1000).toString()
            }
        }
    }

    /**
     * Called after a successful close by ActivityAdListener, NewsListAdListener, the two swipe
     * listeners and WeatherBackAdListener, and by ReadMoreListener on the back path, so code added
     * here affects all of them.
     */
    fun handleAdClosed(activity: Activity) {
        // 关闭广告后目前无需额外处理
    }

    /**
     * Maps the numeric platform id from callbacks to the analytics Platform label; an unlisted id,
     * e.g. 7, becomes Ads.
     */
    fun platformName(platformId: Int): String = when (platformId) {
        4 -> "AdMob"
        11 -> "Facebook"
        13 -> "InMobi"
        14 -> "Mintegral"
        19 -> "BIGO"
        20 -> "MAX"
        22 -> "TradPlus"
        else -> "Ads"
    }

    /**
     * True only when v_2.i() is non-null and its isVip() returns true; a null result counts as
     * non-VIP.
     */
    fun isVipUser(): Boolean = v_2.i()?.isVip() == true

    // ── AdListener 包装层 ─────────────────────────────────────────────────

    /**
     * 非 VIP 插屏展示计数（最多记到 6 次），并上报插屏展示与点击。
     */
    private class InterstitialAdListener2(
        private val listener: AdListener2?,
        private val location: String,
    ) : AdListener2 {
        /**
         * The counter step runs first, and its failures are caught, so trackOpenOrInterstitialShow
         * and the caller's onAdShown still run. Once the count reaches 6 it is no longer passed
         * on.
         */
        override fun onAdShown(platformId: Int) {
            val count = try {
                MMKV.defaultMMKV().g("no_vip_insert_ad_time", 0)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            if (count < 6) {
                try {
                    MMKV.defaultMMKV().o("no_vip_insert_ad_time", count + 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            AdManager.trackOpenOrInterstitialShow(platformId, location, true)
            listener?.onAdShown(platformId)
        }

        override fun onAdClosed(closed: Boolean) { listener?.onAdClosed(closed) }
        override fun onAdLoaded() { listener?.onAdLoaded() }
        override fun onAdClicked(platformId: Int) {
            // Clicks are tracked with the same location and flag as shows, before the caller is
            // told.
            AdManager.trackOpenOrInterstitialClick(platformId, location, true)
            listener?.onAdClicked(platformId)
        }
    }

    /**
     * Calls saveAdTimestamp on both show and close, so the NewsDetail_Go value follows whichever
     * came last; only the show bumps the session counter. This adapter never calls handleAdClosed.
     */
    private class NewsDetailGoListener(private val listener: AdListener2?) : AdListener2 {
        override fun onAdShown(platformId: Int) {
            saveAdTimestamp("NewsDetail_Go")
            recordNewsPageEvent("NewsDetail_Go")
            listener?.onAdShown(platformId)
        }
        override fun onAdClosed(closed: Boolean) {
            saveAdTimestamp("NewsDetail_Go")
            listener?.onAdClosed(closed)
        }
        override fun onAdLoaded() { listener?.onAdLoaded() }
        override fun onAdClicked(platformId: Int) { listener?.onAdClicked(platformId) }
    }

    /**
     * Forwards the close first, then calls handleAdClosed only for a successful close when
     * readMore is false, which is the ReadMore_Back location. onAdLoaded is not forwarded.
     */
    private class ReadMoreListener(
        private val listener: AdListener2?,
        private val readMore: Boolean,
        private val activity: Activity,
    ) : AdListener2 {
        override fun onAdShown(platformId: Int) { listener?.onAdShown(platformId) }
        override fun onAdClosed(closed: Boolean) {
            listener?.onAdClosed(closed)
            if (closed && !readMore) handleAdClosed(activity)
        }
        override fun onAdLoaded() {}
        override fun onAdClicked(platformId: Int) { listener?.onAdClicked(platformId) }
    }

    /**
     * Logs Sum_NativeAd_Show and Sum_NativeAd_Click with the platform label before forwarding.
     */
    private class NativeAdListener2(
        private val listener: AdListener2?,
        private val location: String,
        private val container: ViewGroup,
        private val animResId: Int,
    ) : AdListener2 {
        override fun onAdShown(platformId: Int) {
            val platformName = platformName(platformId)
            Analytics.logEvent(
                "Sum_NativeAd_Show",
                "Location", location,
                "Platform", platformName,
            )
            listener?.onAdShown(platformId)
        }
        override fun onAdClosed(closed: Boolean) { listener?.onAdClosed(closed) }
        override fun onAdClicked(platformId: Int) {
            val platformName = platformName(platformId)
            Analytics.logEvent(
                "Sum_NativeAd_Click",
                "Location", location,
                "Platform", platformName,
            )
            listener?.onAdClicked(platformId)
        }
        override fun onAdLoaded() {
            listener?.onAdLoaded()
            // Posting to Dispatchers.Main makes the visibility change and the animation run on the
            // main thread, whichever thread delivers onAdLoaded. The caller's onAdLoaded runs
            // before this and does not wait for it.
            CoroutineScope(Dispatchers.Main).launch {
                container.setVisibility(View.VISIBLE)
                runLayoutAnimation(container, animResId)
            }
        }
    }

    // ── NativeAdViewHandle ────────────────────────────────────────────────

    private class NativeAdViewHandle(
        private val adInstance: AdInstance,
    ) : AdViewHandle {
        /**
         * Lets callers release the shown native ad without access to AdInstance; destroy is passed
         * straight through.
         */
        override fun destroy() {
            adInstance.destroy()
        }
    }

    // ── 公开广告方法 ──────────────────────────────────────────────────────

    fun showInterstitial(
        activity: Activity,
        eventLocation: String,
        listener: AdListener2?,
        skipType: String? = null,
    ): Boolean {
        // Returns false without querying the interstitial cache when the skip check fires.
        // Otherwise it returns true only if a cached interstitial exists at call time; the outcome
        // of showAd reaches the caller only through the wrapped listener. Example: network up,
        // skipType null, empty cache logs Should_Show and returns false.
        if (reportAdSkipOrShow(skipType, eventLocation, true)) return false
        // 包装层内统计非 VIP 插屏展示次数；Sum_InterstitialAd_* 事件见 [reportAdSkipOrShow]。
        val wrapped = InterstitialAdListener2(listener, eventLocation)
        val ad = AdManager.interstitialAd
        // The cache state is reported for every request that was not skipped, whether or not an ad
        // is cached.
        AdEventReporter.reportCacheState(ad.config.placementId, eventLocation, 2)
        return if (ad.getCachedAd() != null) {
            ad.showAd(activity, eventLocation, InterstitialShowListener(wrapped))
            true
        } else false
    }

    /**
     * The caller gets onAdClosed(false) whenever nothing is shown: a VIP user, a pacing skip or an
     * empty cache. When shouldShowOpenAd is false, the skip is logged with SkipType Design and no
     * show is attempted.
     */
    fun showNewsDetailGoAd(activity: Activity, listener: AdListener2) {
        if (isVipUser()) {
            listener.onAdClosed(false); return
        }
        val showOpen = shouldShowOpenAd()
        val skipType = if (!showOpen) "Design" else null
        val shown = showInterstitial(activity, "NewsDetail_Go", NewsDetailGoListener(listener), skipType)
        if (!shown) listener.onAdClosed(false)
    }

    /**
     * readMore true logs under ReadMore_Go and false under ReadMore_Back. There is no pacing
     * check, so only the init, network and cache checks decide, and onAdClosed(false) is sent when
     * nothing is shown.
     */
    fun showReadMoreAd(activity: Activity, readMore: Boolean, listener: AdListener2?) {
        if (isVipUser()) {
            listener?.onAdClosed(false); return
        }
        val location = if (readMore) "ReadMore_Go" else "ReadMore_Back"
        val shown = showInterstitial(activity, location, ReadMoreListener(listener, readMore, activity))
        if (!shown) listener?.onAdClosed(false)
    }

    /**
     * Skips with initFailed before NotNetwork, like reportAdSkipOrShow but under the
     * Sum_NativeAd_* event names. Returns null when skipped or when showNative returns no
     * instance; VIP gating is left to the slot and compact wrappers.
     */
    fun showNativeAd(
        container: ViewGroup,
        eventLocation: String,
        layoutResId: Int,
        animResId: Int,
        listener: AdListener2?,
    ): AdViewHandle? {
        val skipType = when {
            !adsInitialized -> "initFailed"
            !isNetworkAvailable(NewsApplication.appHelper.currentApplication.applicationContext) -> "NotNetwork"
            else -> null
        }
        if (skipType != null) {
            Analytics.logEvent(
                "Sum_NativeAd_Skip",
                "Location", eventLocation,
                "SkipType", skipType,
            )
            return null
        }

        Analytics.logEvent("Sum_NativeAd_Should_Show", "Location", eventLocation)

        val adListenerWrapper = NativeAdListener2(listener, eventLocation, container, animResId)
        val nativeLoader = AdManager.nativeLoader
        AdEventReporter.reportCacheState(nativeLoader.config.placementId, eventLocation, 3)

        // Foryou_First also logs Sum_AdError_Show with Style Native. The Platform label comes from
        // the currently cached ad and is left empty when nothing is cached.
        if (eventLocation == "Foryou_First") {
            val ad = nativeLoader.getCachedAd()
            val platformName = if (ad != null) AdHelper.platformName(ad.platformId) else ""
            Analytics.logEvent(
                "Sum_AdError_Show",
                "Location", eventLocation,
                "Platform", platformName,
                "Style", "Native",
            )
        }

        // The caller's listener reaches showNative wrapped twice: NativeAdListener2 for analytics
        // and the reveal animation, inside NativeShowListener, which also receives the location,
        // container and layout.
        val adInstance = nativeLoader.showNative(
            container,
            eventLocation,
            layoutResId,
            NativeShowListener(adListenerWrapper, eventLocation, container, layoutResId),
        )
        // Callers get only a destroy handle, never the AdInstance itself.
        return adInstance?.let { NativeAdViewHandle(it) }
    }

    /**
     * Passes layout_native_ad2 with animation id 0 to showNativeAd after the VIP gate.
     */
    fun showNativeAdSlot(container: ViewGroup, eventLocation: String, listener: AdListener2?): AdViewHandle? {
        if (isVipUser()) return null
        return showNativeAd(container, eventLocation, R.layout.layout_native_ad2, 0, listener)
    }

    /**
     * Uses the same VIP gate and the same arguments as showNativeAdSlot.
     */
    fun showNativeAdCompact(container: ViewGroup, eventLocation: String, listener: AdListener2?): AdViewHandle? {
        if (isVipUser()) return null
        return showNativeAd(container, eventLocation, R.layout.layout_native_ad2, 0, listener)
    }

    /**
     * 预加载插屏广告，并在 SDK 就绪时预加载原生与 Banner 广告缓存。
     */
    fun preloadAdSdks() {
        // For VIP users no load of any kind starts, not even the interstitial one.
        if (isVipUser()) return
        AdManager.interstitialAd.load(true, p0_2())

        val nativeLoader = AdManager.nativeLoader
        val nativeCallback = NativePreloadCallback()
        // Native and banner loads run only when the ad config is held (hasConfig()), which is checked separately
        // for each. The interstitial load above runs regardless.
        if (AdConfigHolder.getInstance().hasConfig()) {
            val config = nativeLoader.config
            val cache = AdCache.getInstance()
            val placementId = config.placementId
            val context = AppRuntime.getInstance().getContext()
            // The native preload goes through AdConfigManager.loadWithCallback with the native
            // placement id, and wraps AdCache and the preload callback in AdCacheCallback.
            AdConfigManager.getInstance().loadWithCallback(context, placementId, AdCacheCallback(cache, placementId, nativeCallback))
        }

        val bannerLoader = AdManager.bannerLoader
        val bannerCallback = BannerCallback()
        if (AdConfigHolder.getInstance().hasConfig()) {
            val config = bannerLoader.config
            val cache = BannerCache.getInstance()
            val placementId = config.placementId
            val context = AppRuntime.getInstance().getContext()
            // Banner preloading works like the native block, with BannerCache and BannerLoadTask
            // in place of AdCache and AdCacheCallback.
            AdConfigManager.getInstance().loadWithCallback(context, placementId, BannerLoadTask(cache, placementId, bannerCallback))
        }
    }
}
