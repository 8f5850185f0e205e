// Stand-in for com.mbridge.msdk.mbbid.out.BidListennning of the Mintegral SDK (not served): header-bidding callbacks.
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onFailed(String message);

    void onSuccessed(BidResponsed response);
}
