/*
 * Receives MAX native load events for AppLovinNativeController, keeps its nativeAd current, and
 * forwards clicks, failures and revenue.
 */
package app.ads.max;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.jalvator.ads.admanager.log.AdLog;

public final class NativeAdListener2 extends MaxNativeAdListener {
    public final AppLovinNativeController owner;

    public NativeAdListener2(AppLovinNativeController appLovinNativeController) {
        this.owner = appLovinNativeController;
    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
        this.owner.notifyAdClicked();
    }

    @Override
    public final void onNativeAdLoadFailed(String str, MaxError maxError) {
        if (maxError != null) {
            int code = maxError.getCode();
            AdLog.e(this.owner.tag, "failedToReceiveAd = errorCode:" + code + " | " + maxError.getMessage());
            // Failures are logged with code and message, then forwarded with the fixed code -1001.
            this.owner.notifyLoadFailed(-1001, code, "failedToReceiveAd");
        }
    }

    @Override
    public final void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        if (maxAd != null) {
            this.owner.notifyRevenue(maxAd.getRevenue() * 1000.0d);
        }
        // The previous ad is destroyed before it is replaced, so the controller holds at most one
        // loaded ad. notifyAdLoaded comes last, after nativeAd is set, so canHandle can use the
        // new ad.
        if (!(this.owner.nativeAd == null || this.owner.loader == null)) {
            this.owner.loader.destroy(this.owner.nativeAd);
        }
        this.owner.nativeAd = maxAd;
        this.owner.notifyAdLoaded();
    }
}
