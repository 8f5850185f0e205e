/*
 * Entry point the mediation layer uses for this network: it hands out an adapter per ad format,
 * names the token provider class, and fills auction notice URLs. Each price method replaces the
 * ${AUCTION_PRICE}, ${MIN_BID_TO_WIN} and ${AUCTION_LOSS} macros. Only getPriceWithCallback can
 * put a nonzero loss code into the last one.
 */
package app.veldarel;

import android.app.Application;

import ads.AdNetworkAdapter;
import ads.AdProvider;
import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;
import ads.adapter.RewardAdEventListener;
import ad.bid.AuctionLossReason;

/**
 * Maps each ad format to an adapter. App-open and splash loads return null, so this network supplies
 * no adapter for those two calls.
 */
public final class FacebookAdNetwork extends AdNetworkAdapter {
    @Override
    public MediationAdapter loadBanner(AdEventListener listener) {
        return new BannerAdapter(listener);
    }
    @Override
    public MediationAdapter loadInterstitial(AdEventListener listener) {
        return new InterstitialAdapter(listener);    }

    @Override
    public MediationAdapter loadRewarded(AdEventListener listener) {
        return new RewardedVideoAdapter(listener);
    }

    @Override
    public MediationAdapter loadNative(RewardAdEventListener listener) {
        return new NativeAdapter(listener);
    }
    @Override
    public MediationAdapter loadAppOpen(AdEventListener listener) {
        return null;
    }

    @Override
    public MediationAdapter loadSplash(AdEventListener listener) {
        return null;
    }

    @Override
    public Class<? extends AdProvider> getProviderClass() {
        return FacebookTokenProvider.class;
    }

    @Override
    public void init(Application application) {
        // The Application argument is ignored; init only calls release on the current provider.
        getProvider().release();
    }

    @Override
    public String getPrice(String url, double price) {
        if (url == null) {
            return null;
        }
        // Both price macros receive the same value. For example,
        // "p=${AUCTION_PRICE}&l=${AUCTION_LOSS}" with price 1.5 becomes "p=1.5&l=0".
        return url.replace("${AUCTION_PRICE}", Double.toString(price))
                .replace("${MIN_BID_TO_WIN}", Double.toString(price))
                .replace("${AUCTION_LOSS}", Integer.toString(0));
    }

    @Override
    public String getPriceWithCallback(String url, double price, AuctionLossReason auctionLossReason) {
        if (url == null) {
            return null;
        }
        // The loss code is 2 for any other reason, including null. LOST_TO_HIGHER_BIDDER writes
        // 102 into ${AUCTION_LOSS}, and AD_LOAD_FAIL writes 9.
        int auctionLossVal = 2;
        if (auctionLossReason == AuctionLossReason.LOST_TO_HIGHER_BIDDER) {
            auctionLossVal = 102;
        } else if (auctionLossReason == AuctionLossReason.AD_LOAD_FAIL) {
            auctionLossVal = 9;
        }
        return url.replace("${AUCTION_PRICE}", Double.toString(price))
                .replace("${MIN_BID_TO_WIN}", Double.toString(price))
                .replace("${AUCTION_LOSS}", Integer.toString(auctionLossVal));
    }

    @Override
    public String getFormattedPrice(String url, double price) {
        if (url == null) {
            return null;
        }
        return url.replace("${AUCTION_PRICE}", Double.toString(price))
                .replace("${MIN_BID_TO_WIN}", Double.toString(price))
                .replace("${AUCTION_LOSS}", Integer.toString(0));

    }
    @Override
    public String getNetworkName(String s) {
        // Returns the first entry of AdErrorMessages.messages that s contains, so list order
        // decides when several match. No match returns null, and a null s throws as soon as the
        // list has any entry.
        for (String message : AdErrorMessages.messages) {
            if (s.contains(message)) {
                return message;
            }
        }
        return null;
    }
}
