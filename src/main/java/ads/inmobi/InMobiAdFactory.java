/*
 * Network-level entry point for InMobi that hands out a format-specific MediationAdapter for
 * banner, interstitial, rewarded and native requests, each built around the caller's listener. It
 * also names InMobiBidAdapter as the provider class for bid requests. InMobiSdkAdapter points here
 * through getTaskClass, linking SDK start-up to these factories.
 */
package ads.inmobi;

import ad.bid.AuctionLossReason;
import ads.AdNetworkAdapter;
import ads.AdProvider;
import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;
import ads.adapter.RewardAdEventListener;

import android.app.Application;

public class InMobiAdFactory extends AdNetworkAdapter {

    @Override
    public void init(Application application) {

    }

    @Override
    public String getPrice(String key, double value) {
        return null;
    }

    @Override
    public String getPriceWithCallback(String key, double value, AuctionLossReason auctionLossReason) {
        return null;
    }

    @Override
    public String getFormattedPrice(String key, double value) {
        return null;
    }

    /**
     * Bid requests for this network go through InMobiBidAdapter.load, which dispatches by ad type.
     */
    @Override
    public Class<? extends AdProvider> getProviderClass() {
        return InMobiBidAdapter.class;
    }

    @Override
    public String getNetworkName(String key) {
        return null;
    }

    @Override
    public MediationAdapter loadBanner(AdEventListener adEventListener) {
        // Each call makes a fresh adapter, so banner state such as the InMobiBanner and its
        // metadata is not shared between requests.
        return new InMobiBannerAdapter(adEventListener);
    }

    @Override
    public MediationAdapter loadInterstitial(AdEventListener adEventListener) {
        return new InterstitialAdapter(adEventListener);
    }

    @Override
    public MediationAdapter loadSplash(AdEventListener adEventListener) {
        return null;
    }

    @Override
    public MediationAdapter loadRewarded(AdEventListener adEventListener) {
        return new RewardedAdapter(adEventListener);
    }

    @Override
    public MediationAdapter loadNative(RewardAdEventListener rewardAdEventListener) {
        return new NativeAdapter(rewardAdEventListener);
    }

    @Override
    public MediationAdapter loadAppOpen(AdEventListener adEventListener) {
        return null;
    }
}
