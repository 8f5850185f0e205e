// Stand-in for com.inmobi.ads.listeners.AdEventListener of the InMobi SDK (not served): the
// request callbacks every ad listener has; each does nothing unless overridden.
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.Map;

public abstract class AdEventListener {
    public void onAdFetchSuccessful(Object ad, AdMetaInfo adMetaInfo) {}

    public void onAdLoadSucceeded(Object ad, AdMetaInfo adMetaInfo) {}

    public void onAdLoadFailed(Object ad, InMobiAdRequestStatus status) {}

    public void onAdClicked(Object ad, Map<Object, Object> params) {}
}
