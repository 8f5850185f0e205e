// Stand-in for com.mbridge.msdk.out.MBSplashShowListener of the Mintegral SDK (not served): splash show callbacks.
package com.mbridge.msdk.out;

public interface MBSplashShowListener {
    void onAdTick(MBridgeIds ids, long millisUntilFinished);

    void onZoomOutPlayStart(MBridgeIds ids);

    void onShowSuccessed(MBridgeIds ids);

    void onShowFailed(MBridgeIds ids, String message);

    void onAdClicked(MBridgeIds ids);

    void onZoomOutPlayFinish(MBridgeIds ids);

    void onDismiss(MBridgeIds ids, int type);
}
