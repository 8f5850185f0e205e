/*
 * Maps InMobi interstitial callbacks for a rewarded placement onto the owning RewardedAdapter. A
 * display becomes an impression with bid and revenue reporting, a dismissal a close, a click a
 * click, and a reward unlock a reward of 1. Load results become loaded or failed, and the other
 * callbacks only log under the adapter's tag. Unlike RewardedEventListenerSecond, a display
 * failure here is only logged and sends no close event.
 */
package ads.inmobi;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.revenue.AdBid;

public final class RewardedEventListener extends InterstitialAdEventListener {
    /**
     * Target of every notification and source of the log tag, fixed at construction.
     */
    public final RewardedAdapter adapter;

    public RewardedEventListener(RewardedAdapter rewardedAdapter) {
        this.adapter = rewardedAdapter;
    }

    @Override
    public final void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
        AdLog.d(this.adapter.tag, "onAdDisplayed");
        adapter.notifyImpression();
        // The AdBid is built from the display metadata with the number 4, then passed to
        // updateBidInfo before reportRevenue.
        AdBid k2 = androidx.activity.k_2.d(adMetaInfo, 4);
        adapter.updateBidInfo(k2);
        adapter.reportRevenue(k2);
    }

    @Override
    public final void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
        AdLog.d(this.adapter.tag, "onAdWillDisplay");
    }

    @Override
    public final void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
        // Only logged, so the adapter receives neither a close nor a failure when display fails.
        AdLog.d(this.adapter.tag, "onAdDisplayFailed");
    }

    @Override
    public final void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
        AdLog.d(this.adapter.tag, "onAdDismissed");
        adapter.notifyAdClosed();
    }

    @Override
    public final void onUserLeftApplication(@NonNull InMobiInterstitial inMobiInterstitial) {
        AdLog.d(this.adapter.tag, "onUserWillLeaveApplication");
    }

    /**
     * Loaded is signalled only when isReady() is true. Otherwise the load is reported as failure
     * -9999 with sub-code 0.
     */
    @Override
    public final void onAdLoadSucceeded(@NonNull Object o, @NonNull AdMetaInfo adMetaInfo) {
        // The cast assumes only InMobiInterstitial ads reach this listener; any other type throws
        // ClassCastException.
        InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) o;
        AdLog.d(this.adapter.tag, new StringBuilder("onAdLoadSuccessful with bid ").append(adMetaInfo.getBid()).toString());
        if (inMobiInterstitial.isReady()) {
            adapter.notifyAdLoaded();
        } else {
            AdLog.d(this.adapter.tag, "onAdLoadSuccessful inMobi rewarded not ready");
            adapter.notifyLoadFailed(-9999, 0, "not ready");
        }
    }

    @Override
    public final void onAdLoadFailed(Object o, InMobiAdRequestStatus inMobiAdRequestStatus) {
        InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) o;
        AdLog.d(this.adapter.tag, new StringBuilder("Unable to load rewarded ad (error message: ")
                .append(inMobiAdRequestStatus.getMessage()).toString());
        // Reports -1001 with the SDK status enum's ordinal as sub-code, so sub-codes follow the
        // declaration order of that enum, together with the SDK message.
        adapter.notifyLoadFailed(-1001, inMobiAdRequestStatus.getStatusCode().ordinal(), inMobiAdRequestStatus.getMessage());
    }

    @Override
    public final void onAdClicked(Object o, Map map) {
        InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) o;
        // Only the size of the click map is logged; the map itself is not passed to the adapter.
        AdLog.d(this.adapter.tag, new StringBuilder("onAdClicked ").append(map.size()).toString());
        adapter.notifyAdClicked();
    }

    @Override
    public final void onRewardsUnlocked(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull Map<Object, Object> map) {
        // The reward amount is always 1; the map the SDK supplies is not read.
        adapter.notifyRewarded(1);
    }

    @Override
    public final void onAdFetchSuccessful(@NonNull Object o, @NonNull AdMetaInfo adMetaInfo) {
        InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) o;
        // Fetch success is only logged; loaded is signalled from onAdLoadSucceeded.
        AdLog.d(this.adapter.tag, new StringBuilder("onAdFetchSuccessful with bid ").append(adMetaInfo.getBid()).toString());
    }
}
