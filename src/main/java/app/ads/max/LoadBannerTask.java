/*
 * Main-thread job that starts a banner load for AppLovinBannerController. It hides the owner,
 * creates a MaxAdView in the requested format, installs BannerRevenueListener and
 * BannerAdListener2, applies the floor and refresh extras and calls loadAd.
 */
package app.ads.max;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.jalvator.ads.admanager.log.AdLog;

import app.runtime.AppRuntime;

import java.util.Map;

public final class LoadBannerTask implements Runnable {
    public final int adFormatCode;
    public final String adUnitId;
    public final Map extras;
    public final AppLovinBannerController owner;

    public LoadBannerTask(AppLovinBannerController appLovinBannerController, int i11, String str, Map map) {
        this.owner = appLovinBannerController;
        this.adFormatCode = i11;
        this.adUnitId = str;
        this.extras = map;
    }

    @Override
    public final void run() {
        // Cleared so the new view is not treated as shown until showBanner runs.
        this.owner.visible = false;
        // 1002 requests a medium rectangle, anything else a standard banner.
        MaxAdFormat maxAdFormat = this.adFormatCode == 1002 ? MaxAdFormat.MREC : MaxAdFormat.BANNER;
        MaxAdView maxAdView = new MaxAdView(this.adUnitId, maxAdFormat, AppRuntime.getInstance().getContext());
        this.owner.adView = maxAdView;
        maxAdView.setRevenueListener(new BannerRevenueListener(this.owner));
        maxAdView.setListener(new BannerAdListener2(this.owner, this.adUnitId));
        if (this.extras != null) {
            try {
                // A non-String floor value throws ClassCastException, which is swallowed so the
                // load continues.
                maxAdView.setExtraParameter("jC7Fp", (String) this.extras.get("arg_cpm_for_floor"));
            } catch (Exception unused) {
            }
        }
        // Sets a 10-second refresh interval; like the floor, it is applied before loadAd so it
        // affects this load.
        maxAdView.setExtraParameter("ad_refresh_seconds", "10");
        maxAdView.loadAd();
        AdLog.e(this.owner.tag, "loadNextAd");
    }
}
