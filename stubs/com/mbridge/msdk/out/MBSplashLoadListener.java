// Stand-in for com.mbridge.msdk.out.MBSplashLoadListener of the Mintegral SDK (not served): splash load callbacks.
package com.mbridge.msdk.out;

public interface MBSplashLoadListener {
    void isSupportZoomOut(MBridgeIds ids, boolean support);

    void onLoadSuccessed(MBridgeIds ids, int reqType);

    void onLoadFailed(MBridgeIds ids, String message, int reqType);
}
