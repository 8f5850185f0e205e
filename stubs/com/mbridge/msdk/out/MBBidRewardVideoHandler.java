// Stand-in for com.mbridge.msdk.out.MBBidRewardVideoHandler of the Mintegral SDK (not served): never fills: loading reports the failure to the listener on the main thread.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MBBidRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) { this.listener = listener; }

    public void setRewardPlus(boolean rewardPlus) {}

    public void loadFromBid(String token) {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onVideoLoadFail(ids, "no fill"); });
    }

    public void playVideoMute(int mute) {}
}
