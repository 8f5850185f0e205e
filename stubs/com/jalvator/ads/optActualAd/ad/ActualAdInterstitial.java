// Stand-in for com.jalvator.ads.optActualAd.ad.ActualAdInterstitial, the jalvator ads SDK's
// interstitial instance (the SDK and its ad network adapters are not served). Ads never load:
// loadAd reports a load failure, so adapter stays null and a show reports "ad is null".
package com.jalvator.ads.optActualAd.ad;

import ads.adapter.MediationAdapter;

import adcallback.AdListener2;

import java.util.Map;

public class ActualAdInterstitial extends ActualAd {
    public final String logTag = "ActualAdInterstitial";
    public MediationAdapter adapter;

    public ActualAdInterstitial(int platformId, String placementId, AdListener2 adCallback) {
        super(2, platformId, placementId, adCallback);
    }

    @Override
    public final void loadAd(Map<String, Object> localMap) {
        onLoadFail(-2007, 0, "load Interstitial, platform no find platformId = " + this.platformId);
    }

    @Override
    public final String getMediationAdapterClassName() {
        return null;
    }

    @Override
    public void destroy() {
        this.adapter = null;
    }
}
