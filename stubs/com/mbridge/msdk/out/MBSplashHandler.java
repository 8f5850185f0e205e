// Stand-in for com.mbridge.msdk.out.MBSplashHandler of the Mintegral SDK (not served): a splash ad that never fills: preloads report onLoadFailed, it is never ready, and show reports onShowFailed, on the main thread.
package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class MBSplashHandler {
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;

    public MBSplashHandler(String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) { this.loadListener = listener; }

    public void setSplashShowListener(MBSplashShowListener listener) { this.showListener = listener; }

    /**
     * The timeout is ignored here, unlike Mintegral, which applies it to the splash load.
     */
    public void setLoadTimeOut(long seconds) {}

    /**
     * The logo view is dropped, whereas Mintegral lays it out with the splash ad.
     */
    public void setLogoView(View view, int width, int height) {}

    public void preLoad() {
        new Handler(Looper.getMainLooper()).post(() -> { if (loadListener != null) loadListener.onLoadFailed(ids, "no fill", 1); });
    }

    public void preLoadByToken(String token) {
        preLoad();
    }

    public boolean isReady() { return false; }

    public boolean isReady(String token) { return false; }

    public void show(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> { if (showListener != null) showListener.onShowFailed(ids, "not ready"); });
    }

    public void show(ViewGroup container, String token) {
        show(container);
    }

    public void onDestroy() {
        loadListener = null;
        showListener = null;
    }
}
