/*
 * Base class for one ad network: subclasses initialise the network, build a MediationAdapter per
 * ad format from a listener, and turn network prices into strings. getProvider lazily creates the
 * matching AdProvider from getProviderClass.
 */
package ads;

import android.app.Application;
import android.util.Log;

import ad.bid.AuctionLossReason;
import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;
import ads.adapter.RewardAdEventListener;

public abstract class AdNetworkAdapter {
    public AdProvider provider;

    public abstract Class<? extends AdProvider> getProviderClass();

    public abstract void init(Application context);

    public abstract MediationAdapter loadSplash(AdEventListener listener);

    public abstract MediationAdapter loadBanner(AdEventListener listener);

    public abstract MediationAdapter loadInterstitial(AdEventListener listener);

    public abstract MediationAdapter loadNative(RewardAdEventListener listener);

    public abstract MediationAdapter loadRewarded(AdEventListener listener);

    public abstract MediationAdapter loadAppOpen(AdEventListener listener);

    public abstract String getPrice(String networkPrice, double pubFloorCpm);

    public abstract String getFormattedPrice(String networkPrice, double pubFloorCpm);

    public abstract String getNetworkName(String name);

    public abstract String getPriceWithCallback(String networkPrice, double pubFloorCpm, AuctionLossReason lossReason);


    /**
     * Synchronized so concurrent callers share one provider; the class needs an accessible
     * no-argument constructor. On failure the error is logged, null is returned and provider stays
     * null, so the next call tries again.
     */
    public final synchronized AdProvider getProvider() {
        if (provider == null) {
            try {
                provider = getProviderClass().newInstance();
            } catch (Exception ex) {
                Log.w("AdNetworkAdapter", "Could not create ad provider", ex);
            }

        }
        return provider;
    }
}
