/*
 * Factory that SdkInitializer names as its task class. Each format call returns a new AppLovin
 * adapter that wraps the given listener, for banner, interstitial, rewarded, native and app-open
 * requests. Splash, network-name and price lookups return null, so callers must handle a null
 * adapter or string from those.
 */
package app.ads.max;

import android.app.Application;

import ads.AdNetworkAdapter;
import ads.AdProvider;
import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;
import ads.adapter.RewardAdEventListener;
import ad.bid.AuctionLossReason;

public final class MaxAdFactory extends AdNetworkAdapter {
    @Override
    public final void init(Application application) {

    }

    @Override
    public final MediationAdapter loadBanner(AdEventListener adEventListener) {
        return new AppLovinBannerController(adEventListener);
    }

    @Override
    public final MediationAdapter loadInterstitial(AdEventListener adEventListener) {
        return new AppLovinInterstitialController(adEventListener);
    }

    @Override
    public final MediationAdapter loadRewarded(AdEventListener adEventListener) {
        return new RewardedAdAdapter(adEventListener);
    }

    @Override
    public final MediationAdapter loadNative(RewardAdEventListener rewardAdEventListener) {
        return new AppLovinNativeController(rewardAdEventListener);
    }

    @Override
    public final MediationAdapter loadAppOpen(AdEventListener adEventListener) {
        return new AppLovinAppOpenAd(adEventListener);
    }

    @Override
    public final MediationAdapter loadSplash(AdEventListener adEventListener) {
        return null;
    }

    @Override
    public final String getNetworkName(String str) {
        return null;
    }

    @Override
    public final String getFormattedPrice(String str, double d11) {
        return null;
    }

    @Override
    public final String getPrice(String str, double d11) {
        return null;
    }

    @Override
    public final String getPriceWithCallback(String str, double d11, AuctionLossReason auctionLossReason) {
        return null;
    }

    @Override
    public final Class<? extends AdProvider> getProviderClass() {
        return null;
    }
}
