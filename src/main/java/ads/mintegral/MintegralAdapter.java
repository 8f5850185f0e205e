/*
 * Maps the mediation layer's per-format load calls onto this package's Mintegral ad classes, and
 * fills price templates for bid reporting. Each load method builds a fresh adapter bound to the
 * given listener and does no loading itself. getProviderClass names MintegralBidder as the bidding
 * provider, and init releases the provider returned by getProvider. The three price methods
 * replace the same three macros in a template string and differ only in the loss code they write
 * into it.
 */
package ads.mintegral;

import android.app.Application;

import ad.bid.AuctionLossReason;

import ads.AdNetworkAdapter;
import ads.AdProvider;
import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;
import ads.adapter.RewardAdEventListener;

public final class MintegralAdapter extends AdNetworkAdapter {
    /**
     * Fills ${AUCTION_PRICE} and ${MIN_BID_TO_WIN} with the same price and ${AUCTION_LOSS} with 0.
     * For example, "p=${AUCTION_PRICE}&l=${AUCTION_LOSS}" with 1.5 gives "p=1.5&l=0". A null
     * template yields null.
     */
    @Override
    public String getFormattedPrice(String privacyUrl, double d) {
        if (privacyUrl == null) {
            return null;
        }
        return privacyUrl.replace("${AUCTION_PRICE}", Double.toString(d)).replace("${MIN_BID_TO_WIN}", Double.toString(d)).replace("${AUCTION_LOSS}", Integer.toString(0));
    }

    @Override
    public String getNetworkName(String str) {
        return null;
    }

    /**
     * Performs the same substitution as getFormattedPrice, so it always writes a loss code of 0.
     */
    @Override
    public String getPrice(String privacyUrl, double d) {
        if (privacyUrl == null) {
            return null;
        }
        return privacyUrl.replace("${AUCTION_PRICE}", Double.toString(d)).replace("${MIN_BID_TO_WIN}", Double.toString(d)).replace("${AUCTION_LOSS}", Integer.toString(0));
    }

    /**
     * The loss code is 102 when the reason is LOST_TO_HIGHER_BIDDER, 9 when it is AD_LOAD_FAIL,
     * and 2 for any other value, including null. effectiveReason only decides the first case, so
     * AD_LOAD_FAIL still reaches the auctionLossReason check and yields 9, while null falls
     * through to 2.
     */
    @Override
    public String getPriceWithCallback(String privacyUrl, double d, AuctionLossReason auctionLossReason) {
        AuctionLossReason effectiveReason;
        if (privacyUrl == null) {
            return null;
        }
        String replace = privacyUrl.replace("${AUCTION_PRICE}", Double.toString(d)).replace("${MIN_BID_TO_WIN}", Double.toString(d));
        AuctionLossReason lostToHigherBidder = AuctionLossReason.LOST_TO_HIGHER_BIDDER;
        if (auctionLossReason == lostToHigherBidder) {
            effectiveReason = lostToHigherBidder;
        } else {
            effectiveReason = AuctionLossReason.AD_LOAD_FAIL;
        }
        return replace.replace("${AUCTION_LOSS}", Integer.toString(effectiveReason == lostToHigherBidder ? 102 : auctionLossReason == AuctionLossReason.AD_LOAD_FAIL ? 9 : 2));
    }

    @Override
    public MediationAdapter loadAppOpen(AdEventListener adEventListener) {
        return new MintegralSplashAd(adEventListener);
    }

    @Override
    public MediationAdapter loadBanner(AdEventListener adEventListener) {
        return new MintegralBannerAd(adEventListener);
    }

    @Override
    public MediationAdapter loadInterstitial(AdEventListener adEventListener) {
        return new InterstitialAdapter(adEventListener);
    }

    @Override
    public MediationAdapter loadNative(RewardAdEventListener rewardAdEventListener) {
        return new NativeAdapter(rewardAdEventListener);
    }

    @Override
    public MediationAdapter loadRewarded(AdEventListener adEventListener) {
        return new RewardVideoAdapter(adEventListener);
    }

    @Override
    public MediationAdapter loadSplash(AdEventListener adEventListener) {
        return new InterstitialVideoAdapter(adEventListener);
    }

    @Override
    public Class<? extends AdProvider> getProviderClass() {
        return MintegralBidder.class;
    }

    @Override
    public void init(Application application) {
        getProvider().release();
    }
}
