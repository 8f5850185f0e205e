/*
 * Loads and shows a Facebook banner for the mediation layer. Both load entry points,
 * reportImpression and loadWithBid (the second adds the bid id), choose the ad kind from msgCode.
 * Code 1002 builds a 250-high rectangle AdView with a BannerListener, and any other code builds a
 * NativeBannerAd with an inline listener. Both listeners forward SDK load, error, click and
 * impression events to the base-class notify methods. showBanner later puts whichever ad is held
 * into a container, and destroy releases both.
 */
package app.veldarel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.telrenia.android.localnews.R;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.bid.BidResult;
import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;
import app.runtime.AppRuntime;

/**
 * Each field holds the ad from the last load of its kind. A later load with the other msgCode
 * leaves the earlier object set, and showBanner prefers adView when both are present.
 */
public final class BannerAdapter extends MediationAdapter {

    public static final int code = 0;

    /**
     * Set only when msgCode is 1002; destroy nulls it.
     */
    public AdView adView;
    /**
     * Set for every msgCode other than 1002; destroy nulls it.
     */
    public NativeBannerAd nativeBannerAd;

    public BannerAdapter(AdEventListener listener) {
        super(listener);
    }

    @Override
    public void reportImpression(String adId, int msgCode, Map<String, Object> extras) {
        AdLog.d("c load : " + adId);
        // adSize reaches the SDK only in the 1002 branch. For example, msgCode 1002 gives
        // RECTANGLE_HEIGHT_250, while 1001 or 0 give BANNER_HEIGHT_50.
        AdSize adSize = AdSize.BANNER_HEIGHT_50;
        if (msgCode == 1002){
            adSize = AdSize.RECTANGLE_HEIGHT_250;
        }else{
            adSize = AdSize.BANNER_HEIGHT_50;
        }
        // The ad is built with the app-wide context from AppRuntime, not with an Activity.
        Context context = AppRuntime.getInstance().getContext();
        if (msgCode == 1002) {
            // Each call replaces the field without destroying the AdView it held before.
            adView = new AdView(context, adId, adSize);
            BannerListener adListener = new BannerListener();
            AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
            adView.loadAd(loadAdConfig);
        } else{
            nativeBannerAd = new NativeBannerAd(context, adId);
            NativeAdListener adListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Load errors are reported as -1001 together with the SDK's own error code and
                    // message.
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
                    notifyImpression();
                }
            };
            // loadAd gives no result itself; the outcome arrives later through the listener above.
            NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(adListener).build();
            nativeBannerAd.loadAd(loadAdConfig);
        }
    }

    @Override
    public void loadWithBid(String adId, int msgCode, BidResult bidInfo) {
        // bidInfo.bidId is read here for logging, so a null bidInfo throws before any ad is built.
        AdLog.d("c loadWithBid : " + adId + " | bidInfo.getBidid() :" + bidInfo.bidId);
        AdSize adSize = AdSize.BANNER_HEIGHT_50;
        if (msgCode == 1002){
            adSize = AdSize.RECTANGLE_HEIGHT_250;
        }else{
            adSize = AdSize.BANNER_HEIGHT_50;
        }
        Context context = AppRuntime.getInstance().getContext();
        if (msgCode == 1002) {
            adView = new AdView(context, adId, adSize);
            BannerListener adListener = new BannerListener();
            // Same as the plain path in reportImpression, except that withBid attaches
            // bidInfo.bidId to the request.
            AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withBid(bidInfo.bidId).withAdListener(adListener).build();
            adView.loadAd(loadAdConfig);
        } else{
            nativeBannerAd = new NativeBannerAd(context, adId);
            NativeAdListener adListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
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
                    notifyImpression();
                }
            };
            // withBid attaches the same bid id to the native banner request.
            NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withBid(bidInfo.bidId).withAdListener(adListener).build();
            nativeBannerAd.loadAd(loadAdConfig);
        }
    }

    @Override
    public void destroy() {
        // Each held ad is destroyed and its field nulled. A second destroy call therefore does
        // nothing, and showBanner returns false afterwards.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (nativeBannerAd != null) {
            // unregisterView detaches the views that showBanner registered, before the native ad
            // is destroyed.
            nativeBannerAd.unregisterView();
            nativeBannerAd.destroy();
            nativeBannerAd = null;
        }
    }

    @Override
    public boolean showBanner(ViewGroup container) {
        // Returns true whenever an ad object is held, whether or not its load has completed; it
        // returns false only when both fields are null.
        if (adView != null) {
            // The container is emptied first, so this ad ends up as its only child.
            container.removeAllViews();
            container.addView(adView);
            AdLog.d("c show");
            return true;
        } else if (nativeBannerAd != null) {
            // Drops any earlier registration so the ad can be bound to the freshly inflated
            // layout.
            nativeBannerAd.unregisterView();
            Context adBg = AppRuntime.getInstance().getContext();
            LayoutInflater inflater = LayoutInflater.from(adBg);

            // The root of this layout must be a NativeAdLayout, because it is cast for
            // AdOptionsView. This local adView shadows the field.
            View adView = LayoutInflater.from(adBg).inflate(R.layout.banner_ad_layout, null);
            AdOptionsView adOptionsView = new AdOptionsView(adBg, nativeBannerAd, (NativeAdLayout)adView);
            RelativeLayout adChoicesContainer = (RelativeLayout)adView.findViewById(R.id.ad_choices_container_rl);
            adChoicesContainer.removeAllViews();
            // Index 0 places the options view first in the choices container.
            adChoicesContainer.addView(adOptionsView, 0);
            TextView nativeAdTitle = (TextView)adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = (TextView)adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = (TextView)adView.findViewById(R.id.native_ad_sponsored_label);
            com.facebook.ads.MediaView nativeAdIcon = (com.facebook.ads.MediaView)adView.findViewById(R.id.native_ad_icon);
            Button nativeAdCallToAction = (Button)adView.findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setText(this.nativeBannerAd.getAdCallToAction());
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so an ad without a call to action still
            // keeps the button's space in the layout.
            nativeAdCallToAction.setVisibility(this.nativeBannerAd.hasCallToAction()?0:4);
            nativeAdTitle.setText(this.nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(this.nativeBannerAd.getAdSocialContext());
            sponsoredLabel.setText(this.nativeBannerAd.getSponsoredTranslation());
            // Binds the ad to the inflated view and uses nativeAdIcon as its icon view.
            this.nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon);
            container.removeAllViews();
            container.addView(adView);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getNetworkName() {
        return null;
    }

    /**
     * Listener for the AdView path. It logs errors and successes, and maps each SDK event to one
     * base-class notification.
     */
    public final class BannerListener implements AdListener {
        @Override
        public void onError(Ad ad, AdError adError) {
            AdLog.d("c", "onError: ad： msgCode: " + adError.getErrorCode() + " adError msg:" + adError.getErrorMessage());
            notifyLoadFailed(-1001,adError.getErrorCode(),adError.getErrorMessage());
        }


        @Override
        public void onAdLoaded(Ad ad) {
            AdLog.d("c LoadSuccess");
            notifyLoaded();
        }

        @Override
        public void onAdClicked(Ad ad) {
            notifyClicked();
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            notifyImpression();
        }
    }

}
