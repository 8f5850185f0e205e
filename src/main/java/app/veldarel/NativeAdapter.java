/*
 * Loads a Facebook native ad and binds it into the app's NativeAdView. trackEvent, or loadNative
 * with a bid id, creates the NativeAd and attaches a NativeListener2, which forwards load, error
 * and click events. Impressions are reported by canHandle rather than from the SDK. canHandle
 * fills in the title, body and call to action, puts SDK MediaViews into the media and icon slots,
 * registers the clickable views, wraps the first child in a NativeAdLayout with an AdOptionsView,
 * and tags the component views. destroy releases the ad.
 */
package app.veldarel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ad.bid.BidResult;
import ad.nativeview.NativeAdView;
import ads.adapter.MediationAdapter;
import ads.adapter.RewardAdEventListener;
import app.runtime.AppRuntime;

public final class NativeAdapter extends MediationAdapter {

    public final String TAG = NativeAdapter.class.getSimpleName();

    public NativeAd nativeAd;

    public NativeAdapter(RewardAdEventListener listener) {
        super(listener);
    }

    @Override
    public void trackEvent(String adId, Map<String, Object> extras) {
        AdLog.d(TAG, "load : " + adId);
        Context context = AppRuntime.getInstance().getContext();
        nativeAd = new NativeAd(context, adId);
        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(new NativeListener2()).build();
        nativeAd.loadAd(loadAdConfig);
    }

    @Override
    public void loadNative(String adId, BidResult bidInfo) {
        // bidInfo must be non-null, because its bidId is read for logging before the ad is built.
        AdLog.d(TAG + " loadWithBid : " + adId + " | bidInfo.getBidid() :" + bidInfo.bidId);
        Context context = AppRuntime.getInstance().getContext();
        nativeAd = new NativeAd(context, adId);
        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withBid(bidInfo.bidId).withAdListener(new NativeListener2()).build();
        nativeAd.loadAd(loadAdConfig);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public boolean canHandle(NativeAdView nativeAdView) {
        // Returns false, with no side effects, when the view has no context or no ad is held;
        // otherwise every path returns true.
        if (nativeAdView.getContext() == null || nativeAd == null) {
            return false;
        }
        // Impression and shown are reported at bind time, before any view is filled, because
        // NativeListener2 only logs impressions. Calling canHandle again notifies again.
        notifyImpression();
        notifyShown();
        if (nativeAdView.getTitleView() != null) {
            // The title slot shows the advertiser name.
            nativeAdView.setTitle(nativeAd.getAdvertiserName());
        }
        if (nativeAdView.getDescView() != null) {
            nativeAdView.setDesc(nativeAd.getAdBodyText());
        }
        if (nativeAdView.getCallToActionView() != null) {
            nativeAdView.setcallToActionViewText(nativeAd.getAdCallToAction());
        }

        // Stays null when the view has no media slot, and registerViewForInteraction then receives
        // null for it.
        com.facebook.ads.MediaView mediaView = null;

        if (nativeAdView.getMediaView() != null){
            // The slot is emptied before a fresh MediaView is added, so repeated binds do not
            // stack views.
            nativeAdView.getMediaView().removeAllViews();
            mediaView = new com.facebook.ads.MediaView(nativeAdView.getContext());
            nativeAdView.getMediaView().addView(mediaView);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mediaView.setLayoutParams(params);
        }

        com.facebook.ads.MediaView nativeAdMedia = null;


        if (nativeAdView.getAdIconView() != null){
            nativeAdView.getAdIconView().removeAllViews();
            nativeAdMedia = new com.facebook.ads.MediaView(nativeAdView.getContext());
            nativeAdView.getAdIconView().addView(nativeAdMedia);
            // getLayoutParams is non-null here only because addView has already given the child
            // its parent's default params.
            nativeAdMedia.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            nativeAdMedia.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // Entries are added in a fixed order (icon, media, title, description, call to action),
        // and some may be null.
        List<View> clickableViews = new ArrayList<>();
        //AdIcon
        clickableViews.add(nativeAdMedia);
        //MediaView
        clickableViews.add(mediaView);
        //title
        clickableViews.add(nativeAdView.getTitleView());
        //desc
        clickableViews.add(nativeAdView.getDescView());
        //callToAction
        clickableViews.add(nativeAdView.getCallToActionView());
        // Removes every null entry, so any slot that is missing is simply left out of the
        // clickable views.
        clickableViews.removeAll(Collections.singleton((View) null));


        nativeAd.registerViewForInteraction(nativeAdView,
                mediaView,
                nativeAdMedia,
                clickableViews);

        // Only the first child is moved. With two children, for example, the first goes into the
        // NativeAdLayout, the second stays, and the wrapper is appended after it.
        if (nativeAdView.getChildCount() > 0){
            // AdOptionsView takes a NativeAdLayout as its parent, which is why the wrapper is
            // built.
            NativeAdLayout nativeAdLayout = new NativeAdLayout(nativeAdView.getContext());
            View child = nativeAdView.getChildAt(0);
            nativeAdView.removeView(child);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            nativeAdLayout.setLayoutParams(params);
            nativeAdLayout.addView(child);

            AdOptionsView adOptionsCourseRoot = new AdOptionsView(nativeAdView.getContext(), nativeAd, nativeAdLayout);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.END;
            // The margins are 15 pixels on the left and right, with none on top or bottom.
            lp.setMargins(15, 0, 15,0);
            nativeAdLayout.addView(adOptionsCourseRoot,lp);
            nativeAdView.addView(nativeAdLayout);
        }

        // Each tag marks the view's role for the SDK, and only views that exist are tagged.
        if (nativeAdMedia != null){
            NativeAdBase.NativeComponentTag.tagView(nativeAdMedia, NativeAdBase.NativeComponentTag.AD_ICON);
        }
        if (nativeAdView.getTitleView() != null){
            NativeAdBase.NativeComponentTag.tagView(nativeAdView.getTitleView(), NativeAdBase.NativeComponentTag.AD_TITLE);
        }
        if (nativeAdView.getDescView() != null){
            NativeAdBase.NativeComponentTag.tagView(nativeAdView.getDescView(), NativeAdBase.NativeComponentTag.AD_BODY);
        }
        if (nativeAdView.getCallToActionView() != null){
            NativeAdBase.NativeComponentTag.tagView(nativeAdView.getCallToActionView(), NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
        }
        return true;
    }


    @Override
    public String getNetworkName() {
        return "";
    }

    /**
     * Forwards load, error and click events to the base class; onMediaDownloaded and
     * onLoggingImpression only log.
     */
    public final class NativeListener2 implements NativeAdListener {

        @Override
        public void onMediaDownloaded(Ad ad) {
            AdLog.i(TAG, "onMediaDownloaded: ");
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
            AdLog.i(TAG, "onLoggingImpression: ");
        }
    }

}
