package ads;

import ad.bid.BidResult;

/** Result of one client-side (c2s) bid: the bid, or the failure message. */
public interface BidLoadCallback extends LoadCallback {
    void onSuccess(BidResult bidResult);

    void onFailure(String message);
}
