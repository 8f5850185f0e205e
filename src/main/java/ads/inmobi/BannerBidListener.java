/*
 * Turns the outcome of an InMobi banner bid fetch into the bid callback. A successful fetch
 * becomes a BidResult priced in USD that carries the banner itself. A failed fetch becomes the
 * SDK's error message. The banner and the callback are fixed at construction.
 */
package ads.inmobi;

import ads.BidLoadCallback;
import ad.bid.BidResult;
import ads.LoadCallback;

import androidx.annotation.NonNull;

import bannerbid.BannerBidNotifier;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

public class BannerBidListener extends BannerAdEventListener {
    public final LoadCallback bidCallback;
    public final InMobiBanner banner;

    public BannerBidListener(InMobiBanner banner, LoadCallback callback) {
        this.banner = banner;
        this.bidCallback = callback;
    }

    @Override
    public void onAdFetchSuccessful(@NonNull Object o, @NonNull AdMetaInfo adMetaInfo) {
        // Attaching the banner is what lets InMobiBannerAdapter.loadRewarded accept this result,
        // since it fails unless getBidAd is an InMobiBanner.
        BidResult bidResult = new BidResult(adMetaInfo.getBid(), "USD", "", new BannerBidNotifier());
        bidResult.setBidAd(banner);

        // A null callback drops both outcomes silently; a non-null one must be a BidLoadCallback
        // or the cast throws ClassCastException.
        if (bidCallback != null) {
            ((BidLoadCallback) bidCallback).onSuccess(bidResult);
        }
    }

    @Override
    public void onAdFetchFailed(@NonNull InMobiBanner inMobiBanner, @NonNull InMobiAdRequestStatus adRequestStatus) {

        if (bidCallback != null) {
            ((BidLoadCallback) bidCallback).onFailure(adRequestStatus.getMessage());
        }
    }
}
