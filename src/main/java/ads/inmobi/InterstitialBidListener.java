/*
 * Turns the outcome of an InMobi interstitial preload started by InterstitialBidTask into the bid
 * callback. A successful fetch becomes a USD BidResult carrying the interstitial and an
 * InterstitialBidNotifier, and a failure becomes the SDK's message. Only the two fetch events are
 * overridden.
 */
package ads.inmobi;

import ads.BidLoadCallback;
import ad.bid.BidResult;
import ads.LoadCallback;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import interstitialbid.InterstitialBidNotifier;

public class InterstitialBidListener extends InterstitialAdEventListener {

    public final InMobiInterstitial interstitial;

    public final LoadCallback bidCallback;

    public InterstitialBidListener(InMobiInterstitial interstitial, LoadCallback callback) {
        this.interstitial = interstitial;
        this.bidCallback = callback;
    }

    @Override
    public void onAdFetchSuccessful(@NonNull Object o, @NonNull AdMetaInfo adMetaInfo) {
        BidResult bidResult = new BidResult(adMetaInfo.getBid(), "USD", "", new InterstitialBidNotifier());
        bidResult.setBidAd(interstitial);

        // A null callback drops both outcomes; a non-null one must be a BidLoadCallback or the
        // cast throws ClassCastException.
        if (bidCallback != null) {
            ((BidLoadCallback) bidCallback).onSuccess(bidResult);
        }
    }

    @Override
    public void onAdFetchFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus adRequestStatus) {

        if (bidCallback != null) {
            ((BidLoadCallback) bidCallback).onFailure(adRequestStatus.getMessage());
        }
    }
}
