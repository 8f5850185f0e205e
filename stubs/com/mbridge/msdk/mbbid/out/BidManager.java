// Stand-in for com.mbridge.msdk.mbbid.out.BidManager of the Mintegral SDK (not served): bidding never wins here: bid reports onFailed on the main thread.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BidManager {
    private BidListennning listener;

    public BidManager(String placementId, String unitId) {}

    public BidManager(BannerBidRequestParams params) {}

    public BidManager(SplashBidRequestParams params) {}

    public static String getBuyerUid(Context context) { return ""; }

    public void setBidListener(BidListennning listener) { this.listener = listener; }

    public void bid() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onFailed("no fill"); });
    }
}
