/*
 * Drives a single MAX app-open ad and turns its SDK callbacks into MediationAdapter events.
 * loadInterstitial builds the MaxAppOpenAd from the application context, attaches a revenue
 * listener and an event listener, optionally sets a floor extra, and then starts the load.
 * showFullscreen and release later act on the same appOpenAd field. Each load replaces that field,
 * so only the most recent ad can be shown or destroyed.
 */
package app.ads.max;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.jalvator.ads.admanager.log.AdLog;

import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;
import ad.bid.BidResult;
import ad.revenue.AdBid;
import app.runtime.AppRuntime;

import java.util.Map;

public final class AppLovinAppOpenAd extends MediationAdapter {
    /**
     * Null until a load runs, and null again after release; showFullscreen treats null the same as
     * not ready.
     */
    public MaxAppOpenAd appOpenAd;
    public final String tag = AppLovinAppOpenAd.class.getSimpleName();

    public AppLovinAppOpenAd(AdEventListener adEventListener) {
        super(adEventListener);
    }

    @Override
    public final boolean showFullscreen(@Nullable Activity activity) {
        MaxAppOpenAd maxAppOpenAd = this.appOpenAd;
        // Returns false without calling the SDK when no ad was created or MAX has not finished
        // loading it.
        if (maxAppOpenAd == null || !maxAppOpenAd.isReady()) {
            return false;
        }
        this.appOpenAd.showAd();
        return true;
    }

    @Override
    public final void release() {
        // Destroys the SDK ad and clears the field, so showFullscreen returns false until another
        // load; a second call finds null and does nothing.
        MaxAppOpenAd maxAppOpenAd = this.appOpenAd;
        if (maxAppOpenAd != null) {
            maxAppOpenAd.destroy();
            this.appOpenAd = null;
        }
    }

    @Override
    public final void loadBanner(String str, BidResult bidResult) {
    }

    @Override
    public final void loadInterstitial(int i11, String str, Map<String, Object> map) {
        // Without an application context nothing is created and no event is sent, so the caller
        // gets neither a loaded nor a failed callback.
        Context context = AppRuntime.getInstance().getContext();
        if (context != null) {
            MaxAppOpenAd maxAppOpenAd = new MaxAppOpenAd(str, context);
            this.appOpenAd = maxAppOpenAd;
            maxAppOpenAd.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public final void onAdRevenuePaid(MaxAd maxAd) {
                    if (maxAd != null) {
                        // Revenue is scaled by 1000 (for example 0.0042 becomes 4.2) and tagged
                        // USD; the same bid goes first to the loaded-bid and then to the ready-bid
                        // notification.
                        AdBid adBid = new AdBid(maxAd.getRevenue() * 1000.0d, "USD", 1);
                        AppLovinAppOpenAd.this.notifyAdLoadedBid(adBid);
                        AppLovinAppOpenAd.this.notifyAdReadyBid(adBid);
                    }
                }
            });
            this.appOpenAd.setListener(new MaxAdListener() {
                @Override
                public final void onAdClicked(MaxAd maxAd) {
                    AppLovinAppOpenAd.this.notifyAdClicked();
                }

                @Override
                public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    if (maxError != null) {
                        int code = maxError.getCode();
                        // Display failures carry the fixed code -4002 plus the MAX error code,
                        // with the tag prefixed to the SDK message; a null error sends nothing.
                        AppLovinAppOpenAd.this.notifyShowFailed(-4002, code, AppLovinAppOpenAd.this.tag + " | " + maxError.getMessage());
                    }
                }

                @Override
                public final void onAdDisplayed(MaxAd maxAd) {
                    // A shown ad is reported as completed first and then as ready.
                    AppLovinAppOpenAd.this.notifyAdCompleted();
                    AppLovinAppOpenAd.this.notifyAdReady();
                }

                @Override
                public final void onAdHidden(MaxAd maxAd) {
                    AppLovinAppOpenAd.this.notifyAdClosed();
                }

                @Override
                public final void onAdLoadFailed(String str, MaxError maxError) {
                    if (maxError != null) {
                        int code = maxError.getCode();
                        // Load failures are logged and then forwarded with the fixed code -1001
                        // and the MAX code; if MAX gives no error object, the failure is not
                        // reported.
                        AdLog.e(AppLovinAppOpenAd.this.tag, "failedToReceiveAd = errorCode:" + code);
                        AppLovinAppOpenAd.this.notifyLoadFailed(-1001, code, "failedToReceiveAd");
                    }
                }

                @Override
                public final void onAdLoaded(MaxAd maxAd) {
                    if (maxAd != null) {
                        // Revenue, scaled by 1000 as in the revenue listener, is sent before
                        // notifyAdLoaded; a null ad skips revenue but still reports loaded.
                        AppLovinAppOpenAd.this.notifyRevenue(maxAd.getRevenue() * 1000.0d);
                    }
                    AppLovinAppOpenAd.this.notifyAdLoaded();
                }
            });
            // The floor is read from the map under arg_cpm_for_floor and passed as a string extra.
            // A non-String value throws ClassCastException, which is swallowed so the load still
            // goes ahead.
            if (map != null) {
                try {
                    this.appOpenAd.setExtraParameter("jC7Fp", (String) map.get("arg_cpm_for_floor"));
                } catch (Exception unused) {
                }
            }
            // Both listeners and the extra are set before loadAd, so they apply to this request
            // from its first callback.
            this.appOpenAd.loadAd();
        }
    }

    @Override
    public final String getNetworkName() {
        return null;
    }
}
