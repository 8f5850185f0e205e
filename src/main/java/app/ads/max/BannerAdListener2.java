/*
 * Routes MAX banner callbacks back to AppLovinBannerController. The owner's visible flag decides
 * whether a display counts and whether refresh keeps running. Collapse, expand, hide and
 * display-failure callbacks send nothing.
 */
package app.ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class BannerAdListener2 implements MaxAdViewAdListener {
    public final String adUnitId;
    public final AppLovinBannerController owner;

    public BannerAdListener2(AppLovinBannerController appLovinBannerController, String str) {
        this.owner = appLovinBannerController;
        this.adUnitId = str;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        this.owner.notifyAdClicked();
    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        // Displays are reported as completed and then ready only while the owner is marked visible
        // by showBanner.
        if (this.owner.visible) {
            this.owner.notifyAdCompleted();
            this.owner.notifyAdReady();
        }
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        if (maxError != null) {
            // The failure message includes the ad unit id, alongside the fixed code -1001 and the
            // MAX code.
            this.owner.notifyLoadFailed(-1001, maxError.getCode(), "failedToReceiveAd:adId:" + this.adUnitId);
        }
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        if (maxAd != null) {
            this.owner.notifyRevenue(maxAd.getRevenue() * 1000.0d);
        }
        // A banner that loads before showBanner stops refreshing until showBanner restarts it.
        if (!this.owner.visible) {
            this.owner.adView.stopAutoRefresh();
        }
        this.owner.notifyAdLoaded();
    }
}
