/*
 * Reasons passed to onLost telling why a bid lost its auction.
 */
package ad.bid;

public enum AuctionLossReason {
    AD_LOAD_FAIL,
    TIMEOUT,
    LOST_TO_HIGHER_BIDDER,
    BID_WIN_NOT_SHOW
}
