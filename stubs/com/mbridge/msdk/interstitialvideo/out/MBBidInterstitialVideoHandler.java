// Stand-in for com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler of the Mintegral SDK (not served): never fills: loading reports the failure to the listener on the main thread.
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardVideoListener;

public class MBBidInterstitialVideoHandler {
    private final MBridgeIds ids;
    private InterstitialVideoListener listener;

    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) { this.listener = listener; }

    public void setRewardVideoListener(RewardVideoListener rewardListener) {}

    public void loadFromBid(String token) {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onVideoLoadFail(ids, "no fill"); });
    }

    public void playVideoMute(int mute) {}
}
