// Stand-in for com.jalvator.ads.optActualAd.ad.ActualAdNative, the jalvator ads SDK's native ad
// instance (the SDK and its ad network adapters are not served). Ads never load: loadAd reports a
// load failure, so nativeAd stays null and a show reports "ad is null".
package com.jalvator.ads.optActualAd.ad;

import android.os.Handler;
import android.os.Looper;

import ad.callback.AdShowCallback;

import ads.adapter.MediationAdapter;

import adcallback.AdListener2;

import java.util.Map;

public class ActualAdNative extends ActualAd {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public MediationAdapter nativeAd;
    public AdShowCallback showCallback;

    public ActualAdNative(int platformId, String placementId, AdListener2 adCallback) {
        super(3, platformId, placementId, adCallback);
    }

    @Override
    public final void loadAd(Map<String, Object> localMap) {
        onLoadFail(-2007, 0, "load Native, platform no find platformId = " + this.platformId);
    }

    /** A click on the shown ad: ActualAd reports clicks through onAdDismissed. */
    public final void onAdClicked() {
        onAdDismissed();
    }

    @Override
    public final String getMediationAdapterClassName() {
        return null;
    }

    @Override
    public void destroy() {
        this.nativeAd = null;
    }
}
