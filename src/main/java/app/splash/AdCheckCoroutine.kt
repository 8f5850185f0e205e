/*
 * Polls ad readiness every 200 ms until its coroutine is cancelled, since the loop has no exit.
 * Each tick adds 200 to the shared elapsed counter and posts that counter and an any-ad-ready flag
 * to the view model. After defaultSplashDelay, unless the auto-start guide is shown, it reveals
 * the loading bar and fills it by elapsed share of adTimeout.
 */
package app.splash

import news.ads.AdManager
import android.view.View
import com.telrenia.android.localnews.ui.splash.BaseSplashActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import nativead.NativeAdCache
import splash.SplashAdCache

suspend fun BaseSplashActivity.adCheckCoroutine(elapsed: Ref.IntRef) {
    while (true) {
        delay(200)
        elapsed.run {
            element += 200
        }
        val nativeReady = AdManager.isNativeReady()
        val rewardReady = AdManager.isRewardReady()
        val anchorReady = NativeAdCache.getInstance().getValidAd(AdManager.nativeAd.value.adId) != null
        val splashReady = SplashAdCache.getInstance().getValidAd(AdManager.splashAd.value.adId) != null
        viewModel.progress.postValue(elapsed.element)
        // && binds tighter than ||, so anchor and splash ads count only together, while native or
        // reward alone is enough.
        viewModel.adLoaded.postValue(nativeReady || rewardReady || anchorReady && splashReady)
        if (!isAutoStartGuideShown && elapsed.element >= defaultSplashDelay) {
            if (binding.loadBar.visibility == View.INVISIBLE) {
                binding.loadBar.visibility = View.VISIBLE
                binding.tvLoading.visibility = View.VISIBLE
            }
            // Float division keeps fractions, e.g. delay 2000, timeout 5000, elapsed 3000 gives
            // 1000 / 5000 * 100 = 20; the value is not clamped at 100.
            val progress = ((elapsed.element - defaultSplashDelay) / (adTimeout * 1f) * 100).toInt()
            binding.loadBar.progress = progress
        }
    }
}
