// Stand-in for com.inmobi.ads.listeners.BannerAdEventListener of the InMobi SDK (not served).
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

public abstract class BannerAdEventListener extends AdEventListener {
    public void onAdFetchFailed(InMobiBanner ad, InMobiAdRequestStatus status) {}

    public void onAdDisplayed(InMobiBanner ad) {}

    public void onAdDismissed(InMobiBanner ad) {}

    public void onUserLeftApplication(InMobiBanner ad) {}

    public void onRewardsUnlocked(InMobiBanner ad, Map<Object, Object> rewards) {}
}
