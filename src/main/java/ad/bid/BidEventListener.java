/*
 * Callbacks a bid result receives when its auction ends, won or lost, with the reason on loss.
 */
package ad.bid;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public interface BidEventListener {
    void onLost(OptAdInfoInner optAdInfoInner, OptAdInfoInner optAdInfoInner2, AuctionLossReason auctionLossReason);

    void onWin(OptAdInfoInner optAdInfoInner, OptAdInfoInner optAdInfoInner2);
}
