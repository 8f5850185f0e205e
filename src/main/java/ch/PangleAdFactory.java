/*
 * Ties the Pangle network into the mediation layer. It names PangleBiddingSdk as the provider,
 * creates one MediationAdapter per ad format, and fills the auction macros in win and loss notice
 * payloads. Each load method wraps the given listener in a new adapter, except splash, which has
 * no adapter.
 */
package ch;

import android.app.Application;

import ad.bid.AuctionLossReason;
import ads.AdNetworkAdapter;
import ads.AdProvider;
import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;
import ads.adapter.RewardAdEventListener;

import java.util.Iterator;

public final class PangleAdFactory extends AdNetworkAdapter {
    @Override
    public Class<? extends AdProvider> getProviderClass() {
        return PangleBiddingSdk.class;
    }

    @Override
    public void init(Application app) {
    }

    @Override
    public String getNetworkName(String placementId) {
        // Returns the first network key found inside the placement id, following the iteration
        // order of networkKeys, or null when none matches.
        Iterator iterator = LocationPickerDialog.networkKeys.iterator();
        while (iterator.hasNext()) {
            String content = (String) iterator.next();
            if (placementId.contains(content)) {
                return content;
            }
        }
        return null;
    }

    @Override
    public String getPrice(String payload, double price) {
        if (payload == null) {
            return null;
        }
        // Both price macros get the same value and the loss macro gets 0; getFormattedPrice
        // performs the identical substitution.
        return payload.replace("${AUCTION_PRICE}", Double.toString(price))
                .replace("${MIN_BID_TO_WIN}", Double.toString(price))
                .replace("${AUCTION_LOSS}", Integer.toString(0));
    }

    @Override
    public String getPriceWithCallback(String payload, double price, AuctionLossReason lossReason) {
        if (payload == null) {
            return null;
        }

        // The loss code defaults to 2. For example, price 1.5 with LOST_TO_HIGHER_BIDDER turns
        // "p=${AUCTION_PRICE}&l=${AUCTION_LOSS}" into "p=1.5&l=102", and AD_LOAD_FAIL gives l=9.
        int code = 2;
        if (lossReason == AuctionLossReason.LOST_TO_HIGHER_BIDDER) {
            code = 102;
        } else if (lossReason == AuctionLossReason.AD_LOAD_FAIL) {
            code = 9;
        }
        return payload.replace("${AUCTION_PRICE}", Double.toString(price))
                .replace("${MIN_BID_TO_WIN}", Double.toString(price))
                .replace("${AUCTION_LOSS}", Integer.toString(code));
    }

    @Override
    public String getFormattedPrice(String payload, double price) {
        if (payload == null) {
            return null;
        }
        return payload.replace("${AUCTION_PRICE}", Double.toString(price))
                .replace("${MIN_BID_TO_WIN}", Double.toString(price))
                .replace("${AUCTION_LOSS}", Integer.toString(0));
    }

    @Override
    public MediationAdapter loadBanner(AdEventListener callback) {
        return new PangleBannerAdapter(callback);
    }

    @Override
    public MediationAdapter loadInterstitial(AdEventListener callback) {
        return new i_2(callback);
    }

    @Override
    public MediationAdapter loadRewarded(AdEventListener callback) {
        return new q_2(callback);
    }

    @Override
    public MediationAdapter loadNative(RewardAdEventListener callback) {
        return new l_2(callback);
    }

    @Override
    public MediationAdapter loadAppOpen(AdEventListener callback) {
        return new PangleAppOpenAdapter(callback);
    }

    @Override
    public MediationAdapter loadSplash(AdEventListener callback) {
        // No splash adapter exists, so callers receive null.
        return null;
    }
}
