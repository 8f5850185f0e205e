/*
 * Loads and shows a Facebook interstitial for the mediation layer. trackEvent loads by placement
 * id and loadNative loads with a bid id; both replace the interstitialAd field and attach a new
 * InterstitialListener. showFullscreen shows whatever ad is held. The listener turns SDK callbacks
 * into base-class notifications and counts the impression when the ad is displayed, not in
 * onLoggingImpression.
 */
package app.veldarel;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.bid.BidResult;
import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;
import app.runtime.AppRuntime;

public final class InterstitialAdapter extends MediationAdapter {

    public static final int code = 0;

    public InterstitialAd interstitialAd;

    public InterstitialAdapter(AdEventListener listener) {
        super(listener);
    }

    @Override
    public void trackEvent(String adId, Map<String, Object> extras) {
        AdLog.d("e load : " + adId);
        Context context = AppRuntime.getInstance().getContext();
        // The field is replaced without destroying the interstitial it held before.
        interstitialAd = new InterstitialAd(context, adId);
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialListener()).build();
        interstitialAd.loadAd(loadAdConfig);
    }

    @Override
    public void loadNative(String adId, BidResult bidInfo) {
        // bidInfo must be non-null, because its bidId is read for this log line first.
        AdLog.d("e loadWithBid : " + adId + " | bidInfo.getBidid() :" + bidInfo.bidId);
        Context context = AppRuntime.getInstance().getContext();
        interstitialAd = new InterstitialAd(context, adId);
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withBid(bidInfo.bidId).withAdListener(new InterstitialListener()).build();
        interstitialAd.loadAd(loadAdConfig);
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public boolean showFullscreen(@Nullable Activity activity) {
        // Returns true whenever an ad object exists, even if its load is still pending or has
        // failed. The activity argument is not used.
        if (interstitialAd == null){
            return  false;
        }else{
            interstitialAd.show();
            return  true;
        }
    }

    @Override
    public String getNetworkName() {
        return null;
    }


    public final class InterstitialListener implements InterstitialAdListener {


        @Override
        public void onError(Ad ad, AdError adError) {
            AdLog.d("e onError : " + ad.getPlacementId() + " | adError code : " + adError.getErrorCode() + " | msg : " + adError.getErrorMessage());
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
        /**
         * Left empty; onInterstitialDisplayed reports the impression instead, so each display
         * produces one notifyImpression.
         */
        @Override
        public void onLoggingImpression(Ad ad) {
        }
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // A display reports impression first, then shown.
            notifyImpression();
            notifyShown();
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Dismissal is the only path that leads to notifyClosed.
            notifyClosed();
        }

    }

}
