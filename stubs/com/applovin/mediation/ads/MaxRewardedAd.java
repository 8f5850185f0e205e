// Stand-in for com.applovin.mediation.ads.MaxRewardedAd of the AppLovin MAX SDK (not served): a rewarded ad that never fills: loadAd reports onAdLoadFailed on the main thread.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
    private final String adUnitId;
    private MaxAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) {}

    public void setExtraParameter(String key, String value) {}

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No Fill")); });
    }

    /**
     * This is always false in this stub, since loadAd only reports no fill; the real SDK returns
     * true once a rewarded ad has loaded.
     */
    public boolean isReady() { return false; }

    public void destroy() {
        listener = null;
    }
}
