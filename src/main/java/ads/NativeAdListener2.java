/*
 * Listener that forwards each network event to one ActualAdNative, logging load outcomes on the
 * way. Several events land on handlers with different names, so trace the pairs here before
 * changing either side.
 */
package ads;

import androidx.annotation.Nullable;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optActualAd.ad.ActualAdNative;

import ad.revenue.AdBid;

import ads.adapter.RewardAdEventListener;

public final class NativeAdListener2 implements RewardAdEventListener {
    public final ActualAdNative nativeAd;

    public NativeAdListener2(ActualAdNative nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdClosed() {
        nativeAd.onAdClosed();
    }

    /**
     * The network's shown event only marks the ad expired; the ad's own onAdShown is driven by
     * onAdCompleted instead.
     */
    @Override
    public void onAdShown() {
        nativeAd.markExpired();
    }

    @Override
    public void onLoadFailed(int errorCode, int errorType, String errorStr) {
        AdLog.e("ActualAdNative", "Native Load Fail, errorCode = " + errorCode);
        nativeAd.onLoadFail(errorCode, errorType, errorStr);
    }

    /**
     * The error code is handed to onRewardEarned as its argument.
     */
    @Override
    public void onAdError(int errorCode) {
        nativeAd.onRewardEarned(errorCode);
    }

    @Override
    public void onShowFailed(int errorCode, int errorType, String errorStr) {
        nativeAd.onShowFail(errorCode, errorType, errorStr);
    }

    @Override
    public void onAdLoadedBid(AdBid bid) {
        nativeAd.reportEcpm(bid);
    }

    @Override
    public void onAdLoaded() {
        AdLog.d("ActualAdNative", new StringBuilder("Native Loaded : ").append(nativeAd.placementId).toString());
        nativeAd.onLoadSuccess();
    }

    @Override
    public void onAdCompleted() {
        nativeAd.onAdShown();
    }

    /**
     * The bid may be null and is passed on unchanged to reportRevenue.
     */
    @Override
    public void onAdReady(@Nullable AdBid bid) {
        nativeAd.reportRevenue(bid);
    }

    /**
     * The display callback fires here and is skipped when no adCallback is set.
     */
    @Override
    public void onRewardVerified() {
        if (nativeAd.adCallback != null) {
            nativeAd.adCallback.onAdDisplayed(nativeAd);
        }
    }

    @Override
    public void onRevenue(double revenue) {
        nativeAd.updateEcpm(revenue);
    }

    @Override
    public void onAdClicked() {
        nativeAd.onAdClicked();
    }

}
