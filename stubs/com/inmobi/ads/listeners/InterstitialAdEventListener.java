// Stand-in for com.inmobi.ads.listeners.InterstitialAdEventListener of the InMobi SDK (not served).
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

public abstract class InterstitialAdEventListener extends AdEventListener {
    public void onAdFetchFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {}

    public void onAdWillDisplay(InMobiInterstitial ad) {}

    public void onAdDisplayed(InMobiInterstitial ad, AdMetaInfo adMetaInfo) {}

    public void onAdDisplayFailed(InMobiInterstitial ad) {}

    public void onAdDismissed(InMobiInterstitial ad) {}

    public void onUserLeftApplication(InMobiInterstitial ad) {}

    public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards) {}
}
