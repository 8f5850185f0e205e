// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdLoader of the AppLovin MAX SDK (not served): a native loader that never fills: loadAd reports onNativeAdLoadFailed on the main thread.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) {}

    public void setExtraParameter(String key, String value) {}

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onNativeAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No Fill")); });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) { return false; }

    public void destroy(MaxAd ad) {}
}
