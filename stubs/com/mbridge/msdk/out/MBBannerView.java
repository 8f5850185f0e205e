// Stand-in for com.mbridge.msdk.out.MBBannerView of the Mintegral SDK (not served): a banner view that never fills: load and loadFromBid report onLoadFailed on the main thread.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    private BannerAdListener listener;
    private MBridgeIds ids = new MBridgeIds("", "");

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setBannerAdListener(BannerAdListener listener) { this.listener = listener; }

    public void setAllowShowCloseBtn(boolean allow) {}

    public void setRefreshTime(int seconds) {}

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onLoadFailed(ids, "no fill"); });
    }

    public void loadFromBid(String token) {
        load();
    }

    public void release() {
        listener = null;
    }
}
