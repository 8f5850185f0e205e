/*
 * Relays InMobi interstitial events to an InterstitialAdapter. A load success counts only when the
 * ad is ready, and a failure maps to -1001 with the SDK status ordinal. Display triggers the
 * completed notification plus the revenue bid, and dismissal and click map to closed and click.
 * Other events are logged or passed to the base class.
 */
package ads.inmobi;

import androidx.activity.k_2;
import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.revenue.AdBid;

public class InterstitialEventListener extends InterstitialAdEventListener {

    public final InterstitialAdapter adapter;

    public InterstitialEventListener(InterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoadSucceeded(@NonNull Object o, @NonNull AdMetaInfo adMetaInfo) {
        AdLog.d("o", new StringBuilder("onAdLoadSuccessful with bid ").append(adMetaInfo.getBid()).toString());

        // The cast assumes the event source is the interstitial itself; any other type throws
        // ClassCastException.
        InMobiInterstitial interstitialAd = (InMobiInterstitial) o;
        // An ad that is not ready becomes a load failure with code -9999, so this listener reports
        // loaded only for a ready ad.
        if (interstitialAd.isReady()) {
            adapter.notifyAdLoaded();
        } else {
            AdLog.d("o", "onAdLoadSuccessful inMobiInterstitial not ready");

            adapter.notifyLoadFailed(-9999, 0, "not ready");

        }
    }

    @Override
    public void onAdFetchSuccessful(@NonNull Object o, @NonNull AdMetaInfo adMetaInfo) {
        AdLog.d("o", new StringBuilder("onAdFetchSuccessful with bid ").append(adMetaInfo.getBid()).toString());
    }

    @Override
    public void onAdLoadFailed(Object o, InMobiAdRequestStatus adRequestStatus) {
        AdLog.d("o", new StringBuilder("Unable to load interstitial ad (error message: ").append(adRequestStatus.getMessage()).toString());

        // As with banners, the second code is the status enum ordinal and depends on the SDK's
        // enum order.
        adapter.notifyLoadFailed(-1001, adRequestStatus.getStatusCode().ordinal(), adRequestStatus.getMessage());
    }

    @Override
    public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
        AdLog.d("o", "onAdWillDisplay");
    }

    @Override
    public void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
        AdLog.d("o", "onAdDisplayed");

        adapter.notifyAdCompleted();
        // Here the bid is built only at display time, with 2 where the banner path passes 1, and
        // is sent as both loaded and ready bid.
        AdBid adBid = k_2.d(adMetaInfo, 2);
        adapter.notifyAdLoadedBid(adBid);
        adapter.notifyAdReadyBid(adBid);
    }

    @Override
    public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
        AdLog.d("o", "onAdDisplayFailed");
    }

    @Override
    public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
        AdLog.d("o", "onAdDismissed");

        adapter.notifyAdClosed();
    }

    @Override
    public void onUserLeftApplication(@NonNull InMobiInterstitial inMobiInterstitial) {
        AdLog.d("o", "onUserWillLeaveApplication");
    }

    @Override
    public void onRewardsUnlocked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
        super.onRewardsUnlocked(inMobiInterstitial, map);
    }

    @Override
    public void onAdClicked(Object o, Map map) {
        AdLog.d("o", new StringBuilder("onAdClicked ").append(map.size()).toString());
        adapter.notifyClick();
    }
}
