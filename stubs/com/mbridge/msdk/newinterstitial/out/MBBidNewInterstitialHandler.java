// Stand-in for com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler of the Mintegral SDK (not served): never fills: loading reports the failure to the listener on the main thread, and show reports onShowFail.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.mbridge.msdk.out.MBridgeIds;

public class MBBidNewInterstitialHandler {
    private final MBridgeIds ids;
    private NewInterstitialListener listener;

    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) { this.listener = listener; }

    public void loadFromBid(String token) {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onResourceLoadFail(ids, "no fill"); });
    }

    public void playVideoMute(int mute) {}

    public void showFromBid() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onShowFail(ids, "not ready"); });
    }
}
