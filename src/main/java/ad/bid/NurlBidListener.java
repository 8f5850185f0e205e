/*
 * Sends the notice URLs of one server bid when its auction ends: lUrl from onLost, and nUrl and
 * bUrl from onWin. When the winning entry's platform has an adapter, the adapter rewrites each URL
 * with a price before HttpClient.sendGet sends it; otherwise the URLs are sent unchanged.
 */
package ad.bid;

import android.text.TextUtils;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.bid.bean.BidS2SBidResponse;

import ads.AdNetworkAdapter;
import ads.AdProviderCache;
import reporting.HttpClient;

public final class NurlBidListener implements BidEventListener {
    public final BidS2SBidResponse response;

    public NurlBidListener(BidS2SBidResponse bidS2SBidResponse) {
        this.response = bidS2SBidResponse;
    }

    @Override
    public final void onLost(OptAdInfoInner winner, OptAdInfoInner second, AuctionLossReason reason) {
        // Without an lUrl nothing is sent, whatever the other arguments are.
        if (TextUtils.isEmpty(this.response.getlUrl())) {
            return;
        }
        // With no winner there is no price to add, so the raw URL is sent.
        if (winner == null) {
            HttpClient.sendGet(this.response.getlUrl());
            return;
        }
        AdNetworkAdapter adapter = AdProviderCache.getAdapter(winner.getPlatformId());
        if (adapter != null) {
            // The price passed on is the second entry's real eCPM when one is given, otherwise the
            // winner's plus 0.2. For example, a winner at 1.5 with no second gives 1.7, and a
            // second entry at 1.2 gives 1.2.
            double bidFloor = winner.getRealEcpm() + 0.2d;
            if (second != null) {
                bidFloor = second.getRealEcpm();
            }
            String lURL = response.getlUrl();
            String priceWithCallback = adapter.getPriceWithCallback(lURL, bidFloor, reason);
            // An empty URL returned by the adapter means nothing is sent.
            if (!TextUtils.isEmpty(priceWithCallback)) {
                HttpClient.sendGet(priceWithCallback);
            }
        } else {
            HttpClient.sendGet(this.response.getlUrl());
        }
    }

    @Override
    public final void onWin(OptAdInfoInner winner, OptAdInfoInner second) {
        String nUrl = this.response.getnUrl();
        String bUrl = this.response.getbUrl();
        // Without a winner, both URLs go out unchanged, each only when it is non-empty.
        if (winner == null) {
            if (!TextUtils.isEmpty(nUrl)) {
                HttpClient.sendGet(nUrl);
            }
            if (!TextUtils.isEmpty(bUrl)) {
                HttpClient.sendGet(bUrl);
                return;
            }
            return;
        }
        AdNetworkAdapter adapter = AdProviderCache.getAdapter(winner.getPlatformId());
        if (adapter != null) {
            // Both URLs carry the winner's real eCPM, but nUrl goes through getFormattedPrice and
            // bUrl through getPrice; an empty result skips that send.
            if (!TextUtils.isEmpty(nUrl)) {
                String formattedPrice = adapter.getFormattedPrice(nUrl, winner.getRealEcpm());
                if (!TextUtils.isEmpty(formattedPrice)) {
                    HttpClient.sendGet(formattedPrice);
                }
            }
            if (!TextUtils.isEmpty(bUrl)) {
                String price = adapter.getPrice(bUrl, winner.getRealEcpm());
                if (!TextUtils.isEmpty(price)) {
                    HttpClient.sendGet(price);
                }
            }
        } else {
            if (!TextUtils.isEmpty(nUrl)) {
                HttpClient.sendGet(nUrl);
            }
            if (!TextUtils.isEmpty(bUrl)) {
                HttpClient.sendGet(bUrl);
            }
        }
    }
}
