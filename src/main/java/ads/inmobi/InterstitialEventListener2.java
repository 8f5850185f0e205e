/*
 * Receives InMobi interstitial callbacks and turns them into events on the owning
 * InterstitialAdapter. A display becomes an impression plus bid and revenue reporting, a dismissal
 * becomes a close, and a click becomes a click. A load outcome becomes loaded or failed. Display
 * failure, will-display, leaving the app and fetch success are only logged, and every log uses the
 * tag "o".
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

public final class InterstitialEventListener2 extends InterstitialAdEventListener {

    /**
     * Every notification goes to this adapter, which is fixed at construction.
     */
    public final InterstitialAdapter adapter;

    public InterstitialEventListener2(InterstitialAdapter interstitialAdapter) {
        adapter = interstitialAdapter;
    }

    @Override
    public final void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
        AdLog.d("o", "onAdDisplayed");
        adapter.notifyImpression();
        // One AdBid object, built from the display metadata, is passed first to updateBidInfo and
        // then to reportRevenue, so both see the same value.
        AdBid k2 = androidx.activity.k_2.d(adMetaInfo, 2);
        adapter.updateBidInfo(k2);
        adapter.reportRevenue(k2);
    }

    @Override
    public final void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
        AdLog.d("o", "onAdWillDisplay");
    }

    @Override
    public final void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
        AdLog.d("o", "onAdDisplayFailed");
    }

    @Override
    public final void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
        AdLog.d("o", "onAdDismissed");
        adapter.notifyAdClosed();
    }

    @Override
    public final void onUserLeftApplication(@NonNull InMobiInterstitial inMobiInterstitial) {
        AdLog.d("o", "onUserWillLeaveApplication");
    }

    /**
     * A successful load counts only when isReady() is true. Otherwise it is reported as failure
     * -9999 with sub-code 0.
     */
    @Override
    public final void onAdLoadSucceeded(@NonNull Object o, @NonNull AdMetaInfo adMetaInfo) {
        // The SDK hands the ad over as Object, so this cast assumes the listener is attached only
        // to an InMobiInterstitial; any other type throws ClassCastException.
        InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) o;
        AdLog.d("o", new StringBuilder("onAdLoadSuccessful with bid ").append(adMetaInfo.getBid()).toString());
        if (inMobiInterstitial.isReady()) {
            adapter.notifyAdLoaded();
        } else {
            AdLog.d("o", "onAdLoadSuccessful inMobiInterstitial not ready");
            adapter.notifyLoadFailed(-9999, 0, "not ready");
        }
    }

    @Override
    public final void onAdLoadFailed(Object o, InMobiAdRequestStatus inMobiAdRequestStatus) {
        InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) o;
        AdLog.d("o", new StringBuilder("Unable to load interstitial ad (error message: ")
                .append(inMobiAdRequestStatus.getMessage()).toString());
        // The failure code is -1001 and the sub-code is the SDK status enum's ordinal. That number
        // therefore follows the declaration order of that enum, and the SDK message is passed as
        // the text.
        adapter.notifyLoadFailed(-1001, inMobiAdRequestStatus.getStatusCode().ordinal(), inMobiAdRequestStatus.getMessage());
    }

    @Override
    public final void onAdClicked(Object o, Map map) {
        InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) o;
        // Only the size of the click parameter map is logged; its contents are not forwarded to
        // notifyAdClicked.
        AdLog.d("o", new StringBuilder("onAdClicked ").append(map.size()).toString());
        adapter.notifyAdClicked();
    }

    @Override
    public final void onRewardsUnlocked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
        // Calls only the superclass, so this interstitial listener never reports a reward to the
        // adapter.
        super.onRewardsUnlocked(inMobiInterstitial, map);
    }

    @Override
    public final void onAdFetchSuccessful(@NonNull Object o, @NonNull AdMetaInfo adMetaInfo) {
        InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) o;
        // The fetch result is only logged; loaded is signalled from onAdLoadSucceeded, not here.
        AdLog.d("o", new StringBuilder("onAdFetchSuccessful with bid ").append(adMetaInfo.getBid()).toString());
    }
}
