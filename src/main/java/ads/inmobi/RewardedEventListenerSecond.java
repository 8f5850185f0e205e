/*
 * Maps InMobi interstitial callbacks for a rewarded placement onto the owning RewardedAdapter, and
 * is the listener type that adapter's field holds. A display reports an impression plus bid info
 * and revenue, and a dismissal reports a close. A click reports a click, a reward unlock reports a
 * reward of 1, and a load reports loaded or failed. The remaining callbacks only log under the
 * adapter's tag.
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

public final class RewardedEventListenerSecond extends InterstitialAdEventListener {

    /**
     * Receives every notification and supplies the log tag, and is fixed at construction.
     */
    public final RewardedAdapter adapter;

    public RewardedEventListenerSecond(RewardedAdapter rewardedAdapter) {
        adapter = rewardedAdapter;
    }

    @Override
    public final void onAdDisplayed(@NonNull InMobiInterstitial interstitial, @NonNull AdMetaInfo info) {
        AdLog.d(adapter.tag, "onAdDisplayed");
        adapter.notifyImpression();
        // A single AdBid, built from the display metadata with the number 4, is given to
        // updateBidInfo and then to reportRevenue.
        AdBid bid = androidx.activity.k_2.d(info, 4);
        adapter.updateBidInfo(bid);
        adapter.reportRevenue(bid);
    }

    @Override
    public final void onAdWillDisplay(InMobiInterstitial interstitial) {
        AdLog.d(adapter.tag, "onAdWillDisplay");
    }

    /**
     * Logged, then the show is ended with a closed event to the adapter.
     */
    @Override
    public final void onAdDisplayFailed(@NonNull InMobiInterstitial interstitial) {
        AdLog.d(adapter.tag, "onAdDisplayFailed");
        adapter.notifyAdClosed();
    }

    @Override
    public final void onAdDismissed(@NonNull InMobiInterstitial interstitial) {
        AdLog.d(adapter.tag, "onAdDismissed");
        // Dismissal and display failure both end in notifyAdClosed, so the adapter cannot tell
        // them apart from this event alone.
        adapter.notifyAdClosed();
    }

    @Override
    public final void onUserLeftApplication(@NonNull InMobiInterstitial interstitial) {
        AdLog.d(adapter.tag, "onUserWillLeaveApplication");
    }

    /**
     * isReady() gates notifyAdLoaded. A not-ready success is reported as failure -9999 with
     * sub-code 0.
     */
    @Override
    public final void onAdLoadSucceeded(@NonNull Object o, @NonNull AdMetaInfo info) {
        // The cast assumes the ad handed over as Object is an InMobiInterstitial; any other type
        // throws ClassCastException.
        InMobiInterstitial interstitial = (InMobiInterstitial) o;
        AdLog.d(adapter.tag, new StringBuilder("onAdLoadSuccessful with bid ").append(info.getBid()).toString());
        if (interstitial.isReady()) {
            adapter.notifyAdLoaded();
        } else {
            AdLog.d(adapter.tag, "onAdLoadSuccessful inMobi rewarded not ready");
            adapter.notifyLoadFailed(-9999, 0, "not ready");
        }
    }

    @Override
    public final void onAdLoadFailed(Object o, InMobiAdRequestStatus inMobiAdRequestStatus) {
        InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) o;
        AdLog.d(adapter.tag, new StringBuilder("Unable to load rewarded ad (error message: ")
                .append(inMobiAdRequestStatus.getMessage()).toString());
        // Reports -1001, the ordinal of the SDK status enum as sub-code (tied to that enum's
        // declaration order), and the SDK message.
        adapter.notifyLoadFailed(-1001, inMobiAdRequestStatus.getStatusCode().ordinal(), inMobiAdRequestStatus.getMessage());
    }

    @Override
    public final void onAdClicked(Object o, Map map) {
        InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) o;
        AdLog.d(adapter.tag, new StringBuilder("onAdClicked ").append(map.size()).toString());
        // Only the size of the click map is logged; notifyAdClicked receives none of its contents.
        adapter.notifyAdClicked();
    }

    @Override
    public final void onRewardsUnlocked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
        // The reward amount is fixed at 1, and the map the SDK supplies is ignored.
        adapter.notifyRewarded(1);
    }

    @Override
    public final void onAdFetchSuccessful(@NonNull Object o, @NonNull AdMetaInfo adMetaInfo) {
        InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) o;
        // Fetch success is only logged; loaded is reported from onAdLoadSucceeded after the
        // isReady check.
        AdLog.d(adapter.tag, new StringBuilder("onAdFetchSuccessful with bid ").append(adMetaInfo.getBid()).toString());
    }
}
