package news.ads

import android.app.Application
import app.ads2.AdHelper
import app.news.util.Analytics

/**
 * Entry point of the app's ads: one slot per placement (splash, open, native, reward,
 * interstitial, and the native and banner loaders of the feed and detail pages), the readiness
 * checks the splash uses, and the show/click tracking of open and interstitial ads.
 *
 * Here the ad networks are stand-ins that never fill: every load reports STATUS_FAILED to its
 * callback on the main thread, nothing is ever ready or cached, and a show reports failure.
 */
object AdManager {

    /** Java callers reach the object through this field as well as through INSTANCE. */
    @JvmField
    val instance: AdManager = this

    var application: Application? = null
        private set

    val splashAd = AdSlot("splash")
    val openAd = AdSlot("open")
    val nativeAd = AdSlot("native")
    val rewardAd = AdSlot("reward")
    val interstitialAd = AdSlot("interstitial")
    val nativeLoader = AdSlot("native_feed")
    val bannerLoader = AdSlot("banner")

    /**
     * Starts the ad layer for the application. Returns whether it is ready to take requests;
     * false makes AdHelper skip every show with SkipType "initFailed".
     */
    fun initAds(application: Application): Boolean {
        this.application = application
        return true
    }

    fun isNativeReady(): Boolean = nativeAd.isReady()

    fun isRewardReady(): Boolean = rewardAd.isReady()

    fun isNativeAdReady(): Boolean = isNativeReady()

    fun isRewardAdReady(): Boolean = isRewardReady()

    /** Logs the show of an open-screen (isInterstitial false) or interstitial ad. */
    fun trackOpenOrInterstitialShow(platformId: Int, location: String, isInterstitial: Boolean) {
        Analytics.logEvent(
            if (isInterstitial) "Sum_InterstitialAd_Show" else "Sum_OpenScreen_Show",
            "Location", location,
            "Platform", AdHelper.platformName(platformId),
        )
    }

    /** Logs the click of an open-screen (isInterstitial false) or interstitial ad. */
    fun trackOpenOrInterstitialClick(platformId: Int, location: String, isInterstitial: Boolean) {
        Analytics.logEvent(
            if (isInterstitial) "Sum_InterstitialAd_Click" else "Sum_OpenScreen_Click",
            "Location", location,
            "Platform", AdHelper.platformName(platformId),
        )
    }
}
