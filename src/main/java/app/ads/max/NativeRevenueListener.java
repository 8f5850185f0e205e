/*
 * Turns each MAX native revenue payment into an AdBid of revenue times 1000 in USD (for example
 * 0.002 becomes 2.0). It sends the bid to the loaded-bid and then the ready-bid notification; null
 * ads are skipped.
 */
package app.ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import ad.revenue.AdBid;

public final class NativeRevenueListener implements MaxAdRevenueListener {
    public final AppLovinNativeController owner;

    public NativeRevenueListener(AppLovinNativeController appLovinNativeController) {
        this.owner = appLovinNativeController;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        if (maxAd != null) {
            AdBid adBid = new AdBid(maxAd.getRevenue() * 1000.0d, "USD", 1);
            this.owner.notifyAdLoadedBid(adBid);
            this.owner.notifyAdReadyBid(adBid);
        }
    }
}
