/*
 * Runs one MAX interstitial and maps its callbacks onto MediationAdapter events. trackEvent
 * creates the MaxInterstitialAd on the current top activity, wires revenue and event listeners,
 * sets an optional floor extra and calls loadAd. showFullscreen shows the ad once it is ready, and
 * release destroys it. release also checks ActivityTracker's stack of ad activities, finishes a
 * still-running AppLovin activity and sends the closed event itself.
 */
package app.ads.max;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.jalvator.ads.admanager.log.AdLog;

import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;
import ad.bid.BidResult;
import ads.lifecycle.ActivityTracker;
import ad.revenue.AdBid;
import app.runtime.AppRuntime;

import java.util.Map;

public final class AppLovinInterstitialController extends MediationAdapter {
    /**
     * Holds the most recent interstitial; each trackEvent replaces it and release sets it back to
     * null.
     */
    public MaxInterstitialAd interstitialAd;
    public final String tag = AppLovinInterstitialController.class.getSimpleName();

    public AppLovinInterstitialController(AdEventListener adEventListener) {
        super(adEventListener);
    }

    @Override
    public final boolean showFullscreen(@Nullable Activity activity) {
        MaxInterstitialAd maxInterstitialAd = this.interstitialAd;
        // False when no load has run, after release, or while MAX is still loading.
        if (maxInterstitialAd == null || !maxInterstitialAd.isReady()) {
            return false;
        }
        this.interstitialAd.showAd();
        return true;
    }

    @Override
    public final void release() {
        MaxInterstitialAd maxInterstitialAd = this.interstitialAd;
        Activity activity = null;
        if (maxInterstitialAd != null) {
            // Because the field is nulled after destroy, a later showFullscreen reports false.
            maxInterstitialAd.destroy();
            this.interstitialAd = null;
        }
        boolean enabled = ActivityTracker.debug;
        ActivityTracker instance = ActivityTracker.Holder.INSTANCE;
        // Reading the last element can throw if the stack changes after the empty check; the catch
        // leaves activity null, so nothing is finished.
        try {
            if (!instance.adActivities.empty()) {
                activity = instance.adActivities.lastElement();
            }
        } catch (Throwable unused) {
        }
        // Close an AppLovin full-screen activity that is still on top.
        if (activity != null && activity.getClass().getName().contains("com.applovin") && !activity.isFinishing()) {
            // notifyAdClosed is sent only when an activity is finished here. An activity that is
            // already finishing, or whose class name lacks com.applovin, is left alone.
            activity.finish();
            notifyAdClosed();
        }
    }

    @Override
    public final String getNetworkName() {
        return null;
    }

    @Override
    public final void loadNative(String adId, BidResult bidResult) {

    }

    @Override
    public final void trackEvent(String adId, Map<String, Object> map) {
        // A top activity is required; with none, no ad is created and no callback follows.
        Activity topActivity = AppRuntime.getInstance().getTopActivity();
        if (topActivity != null) {
            MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(adId, topActivity);
            this.interstitialAd = maxInterstitialAd;
            maxInterstitialAd.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public final void onAdRevenuePaid(MaxAd maxAd) {
                    if (maxAd != null) {
                        // Revenue is scaled by 1000 (for example 0.003 becomes 3.0, in USD) and
                        // passed to the loaded-bid and then the ready-bid notification.
                        AdBid adBid = new AdBid(maxAd.getRevenue() * 1000.0d, "USD", 1);
                        AppLovinInterstitialController.this.notifyAdLoadedBid(adBid);
                        AppLovinInterstitialController.this.notifyAdReadyBid(adBid);
                    }
                }
            });
            this.interstitialAd.setListener(new MaxAdListener() {
                @Override
                public final void onAdClicked(MaxAd maxAd) {
                    AppLovinInterstitialController.this.notifyAdClicked();
                }

                @Override
                public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    if (maxError != null) {
                        int code = maxError.getCode();
                        // Show failures use the fixed code -4002 with the MAX code and the
                        // tag-prefixed SDK message.
                        AppLovinInterstitialController.this.notifyShowFailed(-4002, code, AppLovinInterstitialController.this.tag + " | " + maxError.getMessage());
                    }
                }

                @Override
                public final void onAdDisplayed(MaxAd maxAd) {
                    // A display is mapped to completed, followed by ready.
                    AppLovinInterstitialController.this.notifyAdCompleted();
                    AppLovinInterstitialController.this.notifyAdReady();
                }

                @Override
                public final void onAdHidden(MaxAd maxAd) {
                    AppLovinInterstitialController.this.notifyAdClosed();
                }

                @Override
                public final void onAdLoadFailed(String str, MaxError maxError) {
                    if (maxError != null) {
                        int code = maxError.getCode();
                        // Logged and forwarded with -1001 and the MAX code; a null error forwards
                        // nothing.
                        AdLog.e(AppLovinInterstitialController.this.tag, "failedToReceiveAd = errorCode:" + code);
                        AppLovinInterstitialController.this.notifyLoadFailed(-1001, code, "failedToReceiveAd");
                    }
                }

                @Override
                public final void onAdLoaded(MaxAd maxAd) {
                    if (maxAd != null) {
                        // Revenue is sent before the loaded event; a null ad still produces
                        // notifyAdLoaded.
                        AppLovinInterstitialController.this.notifyRevenue(maxAd.getRevenue() * 1000.0d);
                    }
                    AppLovinInterstitialController.this.notifyAdLoaded();
                }
            });
            if (map != null) {
                try {
                    // A non-String floor value throws ClassCastException, which is swallowed so
                    // loadAd still runs.
                    this.interstitialAd.setExtraParameter("jC7Fp", (String) map.get("arg_cpm_for_floor"));
                } catch (Exception unused) {
                }
            }
            // Listeners and extras are set before loadAd so they apply to this request.
            this.interstitialAd.loadAd();
        }
    }
}
