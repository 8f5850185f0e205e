/*
 * Loads a Facebook rewarded video for the mediation layer and reports its lifecycle. trackEvent
 * loads by placement id and loadNative adds a bid id. Both enable fail-on-cache-failure and attach
 * a RewardedListener. The listener reports a reward of 1 on completion, impression and shown when
 * the SDK logs an impression, and close when the video is closed.
 */
package app.veldarel;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.bid.BidResult;
import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;
import app.runtime.AppRuntime;

public final class RewardedVideoAdapter extends MediationAdapter {

    public static final int code = 0;

    public RewardedVideoAd rewardedVideoAd;

    public RewardedVideoAdapter(AdEventListener listener) {
        super(listener);
    }

    @Override
    public void trackEvent(String adId, Map<String, Object> extras) {
        AdLog.d("g load : " + adId);
        Context context = AppRuntime.getInstance().getContext();
        // The field is replaced without destroying the ad it held before.
        rewardedVideoAd = new RewardedVideoAd(context, adId);
        // withFailOnCacheFailureEnabled(true) asks the SDK to fail the load when caching the video
        // fails, so that case reaches onError instead of onAdLoaded.
        RewardedVideoAd.RewardedVideoLoadAdConfig loadAdConfig = rewardedVideoAd.buildLoadAdConfig().withAdListener(new RewardedListener()).withFailOnCacheFailureEnabled(true).build();
        rewardedVideoAd.loadAd(loadAdConfig);
    }

    @Override
    public void loadNative(String adId, BidResult bidInfo) {
        // bidInfo must be non-null, because its bidId is read for this log line before anything
        // else.
        AdLog.d("g loadWithBid : " + adId + " | bidInfo.getBidid() :" + bidInfo.bidId);
        Context context = AppRuntime.getInstance().getContext();
        rewardedVideoAd = new RewardedVideoAd(context, adId);
        RewardedVideoAd.RewardedVideoLoadAdConfig loadAdConfig = rewardedVideoAd.buildLoadAdConfig().withBid(bidInfo.bidId).withAdListener(new RewardedListener()).withFailOnCacheFailureEnabled(true).build();
        rewardedVideoAd.loadAd(loadAdConfig);
    }

    @Override
    public void destroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    @Override
    public String getNetworkName() {
        return null;
    }

    public final class RewardedListener implements S2SRewardedVideoAdListener {

        @Override
        public void onRewardedVideoCompleted() {
            // The reward amount is always 1 and is sent on completion, whatever the server reward
            // callbacks report.
            notifyRewarded(1);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            notifyLoadFailed(-1001,adError.getErrorCode(),adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            notifyLoaded();
        }

        @Override
        public void onAdClicked(Ad ad) {
            notifyClicked();
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Each SDK impression log reports impression first, then shown.
            notifyImpression();
            notifyShown();
        }

        @Override
        public void onRewardedVideoClosed() {
            notifyClosed();
        }

        /**
         * Neither server outcome produces a notification; the failure callback only logs.
         */
        @Override
        public void onRewardServerSuccess() {
        }

        @Override
        public void onRewardServerFailed() {
            AdLog.i("g", "onRewardServerFailed: ");
        }

    }

}
