// Stand-in for com.jalvator.ads.optActualAd.ad.ActualAdBanner, the jalvator ads SDK's banner
// instance (the SDK and its ad network adapters are not served). Ads never load: loadAd reports a
// load failure, so bannerAd stays null and a show reports "ad is null".
package com.jalvator.ads.optActualAd.ad;

import android.os.Handler;
import android.os.Looper;

import ad.listener.ShowCallback;

import ads.adapter.MediationAdapter;

import adcallback.AdListener2;

import java.util.Map;

public class ActualAdBanner extends ActualAd {
    public final int bannerSize;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediationAdapter bannerAd;
    public ShowCallback showCallback;

    public ActualAdBanner(int platformId, String placementId, int bannerSize, AdListener2 adCallback) {
        super(1, platformId, placementId, adCallback);
        this.bannerSize = bannerSize;
    }

    @Override
    public final void loadAd(Map<String, Object> localMap) {
        onLoadFail(-2007, 0, "load Banner, platform no find platformId = " + this.platformId);
    }

    @Override
    public final String getMediationAdapterClassName() {
        return null;
    }

    @Override
    public void destroy() {
        this.bannerAd = null;
    }
}
