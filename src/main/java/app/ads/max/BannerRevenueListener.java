/*
 * Forwards each MAX banner revenue payment to AppLovinBannerController as an AdBid of revenue
 * times 1000 in USD (for example 0.0015 becomes 1.5). The bid is sent to the loaded-bid and then
 * the ready-bid notification; a null ad is ignored.
 */
package app.ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import ad.revenue.AdBid;

public final class BannerRevenueListener implements MaxAdRevenueListener {
    public final AppLovinBannerController owner;

    public BannerRevenueListener(AppLovinBannerController appLovinBannerController) {
        this.owner = appLovinBannerController;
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
