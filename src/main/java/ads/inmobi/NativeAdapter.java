/*
 * Loads and renders an InMobi native ad. trackEvent, on the main thread, builds an InMobiNative
 * with a NativeEventListener and a logging VideoEventListener, then starts the load. The listener
 * reports load, fullscreen, impression and click events back to this adapter. Once an ad exists,
 * canHandle copies its icon, title, description, CTA text and primary view into a NativeAdView.
 * release destroys the ad and drops both references, so canHandle returns false until trackEvent
 * runs again; loadNative has an empty body.
 */
package ads.inmobi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.android.billingclient.api.f0_2;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;
import com.jalvator.ads.admanager.log.AdLog;
import com.squareup.picasso.Picasso;

import java.util.Map;

import ads.adapter.MediationAdapter;
import ads.adapter.RewardAdEventListener;
import ad.bid.BidResult;
import ad.nativeview.NativeAdView;
import app.popup.ClickDispatcher;
import app.runtime.AppRuntime;
import ad.revenue.AdBid;

public final class NativeAdapter extends MediationAdapter {
    /**
     * Log tag, also read by the inner listener and the video listener.
     */
    public final String tag = NativeAdapter.class.getSimpleName();
    /**
     * Set each time a posted trackEvent task runs, and read by canHandle and release; it is null
     * before the first task runs and after release.
     */
    public InMobiNative nativeAd;
    public VideoEventListener videoListener;
    /**
     * Tasks posted here run on the main looper, where the SDK object is created, configured and
     * loaded.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Non-static, so its callbacks can reach the adapter's notify methods and its tag through
     * NativeAdapter.this.
     */
    public final class NativeEventListener extends NativeAdEventListener {

        /**
         * Metadata from the last successful load, kept so that onAdImpressed can build the AdBid
         * used for bid info and revenue.
         */
        public AdMetaInfo adMetaInfo;

        public NativeEventListener() {
        }

        @Override
        public final void onAdLoadSucceeded(@NonNull Object o, @NonNull AdMetaInfo adMetaInfo) {
            InMobiNative nativeAd = (InMobiNative) o;
            AdLog.d(tag, "Strand loaded at position mPosition");
            // The adapter is told of the load before the metadata is stored, so the metadata is in
            // place only after notifyAdLoaded returns.
            NativeAdapter.this.notifyAdLoaded();
            this.adMetaInfo = adMetaInfo;
        }

        @Override
        public final void onAdLoadFailed(@NonNull Object o, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
            InMobiNative nativeAd = (InMobiNative) o;
            AdLog.d(tag, new StringBuilder("Ad Load failed  formPosition(")
                    .append(inMobiAdRequestStatus.getMessage()).append(")").toString());
            // Same failure mapping as the interstitial listeners: -1001, the ordinal of the SDK
            // status enum as sub-code, and the SDK message.
            NativeAdapter.this.notifyLoadFailed(-1001, inMobiAdRequestStatus.getStatusCode().ordinal(), inMobiAdRequestStatus.getMessage());
        }

        @Override
        public final void onAdFullScreenDisplayed(InMobiNative nativeAd) {
            AdLog.d(tag, "Ad fullscreen displayed.");
            NativeAdapter.this.notifyAdShown();
        }

        @Override
        public final void onAdFullScreenWillDisplay(InMobiNative nativeAd) {
            AdLog.d(tag, "Ad going fullscreen.");
        }

        @Override
        public final void onAdFullScreenDismissed(InMobiNative nativeAd) {
            AdLog.d(tag, "Ad fullscreen dismissed.");
            NativeAdapter.this.notifyAdClosed();
        }

        @Override
        public final void onUserWillLeaveApplication(InMobiNative nativeAd) {
            AdLog.d(tag, "User left app.");
        }

        @Override
        public final void onAdImpressed(@NonNull InMobiNative nativeAd) {
            NativeAdapter.this.notifyImpression();
            // If no load metadata was stored, the impression is still counted, but no bid info or
            // revenue is reported.
            AdMetaInfo adMetaInfo = this.adMetaInfo;
            if (adMetaInfo != null) {
                // A single AdBid instance feeds both updateBidInfo and reportRevenue.
                AdBid k2 = androidx.activity.k_2.d(adMetaInfo, 3);
                NativeAdapter.this.updateBidInfo(k2);
                NativeAdapter.this.reportRevenue(k2);
            }
        }

        @Override
        public final void onAdStatusChanged(@NonNull InMobiNative nativeAd) {
            AdLog.d(tag, "Ad status changed");
        }

        @Override
        public final void onAdClicked(@NonNull InMobiNative nativeAd) {
            NativeAdapter.this.notifyAdClicked();
        }

        @Override
        public final void onAdFetchSuccessful(@NonNull Object o, @NonNull AdMetaInfo adMetaInfo) {
            InMobiNative nativeAd = (InMobiNative) o;
            AdLog.d(tag, new StringBuilder("onAdFetchSuccessful with bid ").append(adMetaInfo.getBid()).toString());
        }
    }

    public NativeAdapter(RewardAdEventListener rewardAdEventListener) {
        super(rewardAdEventListener);
    }

    @Override
    public final void release() {
        // A local copy, so the null check and destroy act on the same object.
        InMobiNative inMobiNative = this.nativeAd;
        if (inMobiNative != null) {
            // destroy runs before the reference is cleared, and the cleared field then makes
            // canHandle return false.
            inMobiNative.destroy();
            this.nativeAd = null;
        }
        this.videoListener = null;
    }

    @Override
    public final void trackEvent(final String pid, Map<String, Object> extra) {
        // pid is final because the anonymous Runnable reads it later, when the task runs on the
        // main thread.
        AdLog.d(this.tag, "load : " + pid);
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                Context context = AppRuntime.getInstance().getContext();
                // A fresh NativeEventListener is created for each load, so metadata stored by an
                // earlier load does not carry over to this ad.
                nativeAd = new InMobiNative(context, androidx.activity.k_2.c(pid), new NativeEventListener());
                videoListener = new VideoEventListener() {
                    @Override
                    public final void onAudioStateChanged(InMobiNative nativeAd, boolean z) {
                        super.onAudioStateChanged(nativeAd, z);
                        AdLog.d(NativeAdapter.this.tag, "Audio state changed");
                    }

                    @Override
                    public final void onVideoCompleted(InMobiNative nativeAd) {
                        super.onVideoCompleted(nativeAd);
                        AdLog.d(NativeAdapter.this.tag, "Video completed");
                    }

                    @Override
                    public final void onVideoSkipped(InMobiNative nativeAd) {
                        super.onVideoSkipped(nativeAd);
                        AdLog.d(NativeAdapter.this.tag, "Video skipped");
                    }
                };
                // The video listener is attached before load() so that video callbacks from this
                // ad reach it; each of its overrides calls super first and then only logs.
                nativeAd.setVideoEventListener(videoListener);
                nativeAd.load();
            }
        });
    }

    @Override
    public final boolean canHandle(NativeAdView adView) {
        // Both the view's context and a created ad are required; otherwise nothing in the view is
        // touched and false is returned.
        if (adView.getContext() != null && this.nativeAd != null) {
            InMobiNative inMobiNative = this.nativeAd;

            try {
                ViewGroup adIconView = adView.getAdIconView();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams.addRule(17);
                ImageView imageView = new ImageView(adView.getContext());
                adIconView.addView(imageView, layoutParams);
                // Each call adds a new ImageView to the icon container, and Picasso loads the icon
                // URL into it asynchronously.
                Picasso.get().load(inMobiNative.getAdIconUrl()).into(imageView);
                adView.setTitle(inMobiNative.getAdTitle());
                adView.setDesc(inMobiNative.getAdDescription());
                adView.setcallToActionViewText(inMobiNative.getAdCtaText());
                ViewGroup mediaView = adView.getMediaView();
                DisplayMetrics displayMetrics = adView.getResources().getDisplayMetrics();
                // The primary view is requested at the screen width in pixels minus the value
                // f0_2.k returns for 32.0F, and is then appended to the media container.
                mediaView.addView(inMobiNative.getPrimaryViewOfWidth(adView.getContext(), mediaView, adView, displayMetrics.widthPixels - f0_2.k(32.0F)));
                // Clicks on the call-to-action view go to a ClickDispatcher built with this native
                // ad and the number 1.
                adView.getCallToActionView().setOnClickListener(new ClickDispatcher(inMobiNative, 1));
                return true;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public final void loadNative(String str, BidResult bidResult) {
    }

    @Override
    public final String getNetworkName() {
        return "";
    }
}
