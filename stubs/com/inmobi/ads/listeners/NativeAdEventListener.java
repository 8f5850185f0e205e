// Stand-in for com.inmobi.ads.listeners.NativeAdEventListener of the InMobi SDK (not served).
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiNative;

public abstract class NativeAdEventListener extends AdEventListener {
    public void onAdFullScreenDismissed(InMobiNative ad) {}

    public void onAdFullScreenWillDisplay(InMobiNative ad) {}

    public void onAdFullScreenDisplayed(InMobiNative ad) {}

    public void onUserWillLeaveApplication(InMobiNative ad) {}

    public void onAdImpressed(InMobiNative ad) {}

    public void onAdClicked(InMobiNative ad) {}

    public void onAdStatusChanged(InMobiNative ad) {}
}
