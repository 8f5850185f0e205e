/*
 * Runs an app-open ad, format 5, by asking the platform's AdNetworkAdapter for a MediationAdapter
 * and wiring that adapter's callbacks into the ActualAd handlers. loadAd fails through onLoadFail
 * with -2004 when the platform is not ready, with -2007 when it has no adapter, and with -2006
 * when loading throws. Otherwise it starts a bid-based or a parameter-based load. The
 * MediationAdapter stays in appOpenAd until destroy releases it, which also happens when the ad
 * closes.
 */
package com.jalvator.ads.optActualAd.ad;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.jalvator.ads.admanager.log.AdLog;

import ad.config.AdConfigHolder;

import ads.AdNetworkAdapter;
import ads.AdProviderCache;

import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;

import adcallback.AdListener2;

import ad.revenue.AdBid;

import java.util.Map;

public class ActualAdAppOpen extends ActualAd {
    public final String logTag = "ActualAdAppOpen";
    /**
     * Passed as the first argument of loadInterstitial.
     */
    public final int requestType = 1;
    public MediationAdapter appOpenAd;

    public ActualAdAppOpen(int platformId, String placementId, AdListener2 adCallback) {
        super(5, platformId, placementId, adCallback);
    }

    @Override
    public final String getMediationAdapterClassName() {
        // Returns null when there is no adapter or when getNetworkName throws, so reports then
        // carry a null adapter name.
        if (this.appOpenAd == null) {
            AdLog.d("ShowAdViewAppOpen getMediationAdapterClassName adAppOpen == null");
            return null;
        } else {
            try {
                return this.appOpenAd.getNetworkName();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    @Keep
    public void destroy() {
        // If release throws, the exception is printed and appOpenAd keeps its reference.
        try {
            if (this.appOpenAd != null) {
                this.appOpenAd.release();
                this.appOpenAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void loadAd(Map<String, Object> localMap) {
        if (!AdConfigHolder.getInstance().isAdReady(this.platformId)) {
            onLoadFail(-2004, 0, "load AppOpen, platform no init platformId = " + this.platformId);
        } else {
            // The callbacks do not map by name. onAdCompleted goes to onAdShown, onAdClicked to
            // onAdDismissed, onAdError to onRewardEarned and onAdShown to markExpired. The others
            // reach the handler their name suggests.
            AdEventListener callback = new AdEventListener() {
                @Override
                public final void onAdLoaded() {
                    AdLog.d(logTag, "AppOpen Loaded");
                    onLoadSuccess();
                }

                @Override
                public final void onAdCompleted() {
                    ActualAdAppOpen.this.onAdShown();
                }

                @Override
                public final void onAdClicked() {
                    ActualAdAppOpen.this.onAdDismissed();
                }

                @Override
                public final void onAdClosed() {
                    ActualAdAppOpen.this.onAdClosed();
                    // Releases the adapter right after the close is reported.
                    ActualAdAppOpen.this.destroy();
                }

                @Override
                public final void onLoadFailed(int errorCode, int thirdCode, String errorMessage) {
                    AdLog.e(ActualAdAppOpen.this.logTag, "AppOpen Load Fail, errorCode = " + errorCode);
                    ActualAdAppOpen.this.onLoadFail(errorCode, thirdCode, errorMessage);
                }

                @Override
                public final void onShowFailed(int errorCode, int thirdCode, String errorMessage) {
                    ActualAdAppOpen.this.onShowFail(errorCode, thirdCode, errorMessage);
                }

                @Override
                public final void onAdLoadedBid(AdBid adBid) {
                    ActualAdAppOpen.this.reportEcpm(adBid);
                }

                @Override
                public final void onAdReady(@Nullable AdBid adBid) {
                    ActualAdAppOpen.this.reportRevenue(adBid);
                }

                @Override
                public final void onAdError(int rewardType) {
                    ActualAdAppOpen.this.onRewardEarned(rewardType);
                }

                @Override
                public final void onAdShown() {
                    markExpired();
                }

                @Override
                public final void onRevenue(double ecpm) {
                    ActualAdAppOpen.this.updateEcpm(ecpm);
                }
            };
            AdNetworkAdapter adapter = AdProviderCache.getAdapter(this.platformId);
            if (adapter == null) {
                this.onLoadFail(-2007, 0, "load AppOpen, platform no find platformId = " + this.platformId);
            } else {
                try {
                    this.appOpenAd = adapter.loadAppOpen(callback);
                    // A bid that is present but not ready loads through loadBanner with the bid
                    // info. Otherwise loadInterstitial runs with the extras from buildExtraParams,
                    // which may be null.
                    if (this.getBidInfo() != null && !this.getBidInfo().ready) {
                        this.appOpenAd.loadBanner(this.placementId, this.getBidInfo());
                    } else {
                        Map<String, Object> map = this.buildExtraParams(localMap);
                        this.appOpenAd.loadInterstitial(this.requestType, this.placementId, map);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    this.onLoadFail(-2006, 0, "load AppOpen exception, platformId = " + this.platformId + "error : " + Log.getStackTraceString(e));
                }
            }
        }
    }
}
