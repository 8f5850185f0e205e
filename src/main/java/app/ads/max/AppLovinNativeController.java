/*
 * Renders a MAX native ad into the app's own NativeAdView layout. trackEvent posts a
 * LoaderRunnable to the main thread. NativeAdListener2, which holds this controller, stores each
 * loaded MaxAd in nativeAd and destroys the previous one through loader. canHandle moves the
 * layout's first child into a RelativeLayout and binds its title, body, call-to-action, icon and
 * media views by id. It then renders the ad into a MaxNativeAdView and adds that view back;
 * release destroys the stored ad through the same loader.
 */
package app.ads.max;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.jalvator.ads.optAdApi.nativeview.MediaView;

import ads.adapter.MediationAdapter;
import ads.adapter.RewardAdEventListener;
import ad.bid.BidResult;
import ad.nativeview.NativeAdView;
import app.lambda.LoaderRunnable;
import app.threading2.MainThreadHelper;

import com.telrenia.android.localnews.R;
import java.util.Map;

public final class AppLovinNativeController extends MediationAdapter {
    /**
     * Used to render and destroy nativeAd; release skips the destroy step when it is null.
     */
    public MaxNativeAdLoader loader;
    /**
     * The ad to render; replaced on each successful load and cleared by release.
     */
    public MaxAd nativeAd;
    public final String tag = AppLovinNativeController.class.getSimpleName();

    public AppLovinNativeController(RewardAdEventListener rewardAdEventListener) {
        super(rewardAdEventListener);
    }

    @Override
    public final boolean canHandle(NativeAdView nativeAdView) {
        View view = null;
        ViewGroup.LayoutParams originalParams = null;
        Context context = nativeAdView.getContext();
        boolean rendered = false;
        // With no context or no loaded ad, nothing is notified and false is returned; the ad must
        // also carry native assets before rendering is tried.
        if (!(context == null || this.nativeAd == null)) {
            MaxNativeAdLoader maxNativeAdLoader = this.loader;
            MaxAd maxAd = this.nativeAd;
            if (maxAd.getNativeAd() != null) {
                try {
                    // Only the first child is used; when there are no children nothing is rendered
                    // and false is returned.
                    view = nativeAdView.getChildCount() > 0 ? nativeAdView.getChildAt(0) : null;
                    if (view != null) {
                        // Re-host the app's layout so MAX can bind its assets into it.
                        originalParams = view.getLayoutParams();
                        nativeAdView.removeView(view);
                        RelativeLayout relativeLayout = new RelativeLayout(nativeAdView.getContext());
                        relativeLayout.addView(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        MaxNativeAdViewBinder.Builder builder = new MaxNativeAdViewBinder.Builder(relativeLayout);
                        // The icon container's contents are replaced with a new ImageView carrying
                        // the fixed id that the binder looks up.
                        ViewGroup adIconView = nativeAdView.getAdIconView();
                        if (adIconView != null) {
                            adIconView.removeAllViews();
                            ImageView imageView = new ImageView(nativeAdView.getContext());
                            imageView.setId(R.id.native_icon_image);
                            adIconView.addView(imageView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            builder.setIconImageViewId(R.id.native_icon_image);
                        }
                        // The title, description and call-to-action views must exist; a missing
                        // one throws inside the try and sends control to the restore path.
                        builder.setTitleTextViewId(nativeAdView.getTitleView().getId());
                        builder.setBodyTextViewId(nativeAdView.getDescView().getId());
                        builder.setCallToActionButtonId(nativeAdView.getCallToActionView().getId());
                        MediaView mediaView = nativeAdView.getMediaView();
                        if (mediaView != null) {
                            // Existing media children are cleared so the bound container starts
                            // empty.
                            mediaView.removeAllViews();
                            builder.setMediaContentViewGroupId(mediaView.getId());
                        }
                        builder.setOptionsContentViewGroupId(R.id.native_options_container);
                        FrameLayout frameLayout = new FrameLayout(nativeAdView.getContext());
                        frameLayout.setId(R.id.native_options_container);
                        // Unit 1 is dip, so the options container is a 25 dp square. It is pinned
                        // to the parent's top (rule 10) and end (rule 21) with 15 px side margins,
                        // and bringToFront keeps it above the app layout.
                        int applyDimension = (int) TypedValue.applyDimension(1, 25.0f, Resources.getSystem().getDisplayMetrics());
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(applyDimension, applyDimension);
                        layoutParams.addRule(10);
                        layoutParams.addRule(21);
                        layoutParams.setMargins(15, 0, 15, 0);
                        relativeLayout.addView(frameLayout, layoutParams);
                        frameLayout.bringToFront();
                        // When the layout has no ad flag view, a 50 by 35 px grey label reading
                        // Ad, with centred text (gravity 17), is pinned to the top.
                        if (nativeAdView.getAdFlagView() == null) {
                            TextView textView = new TextView(nativeAdView.getContext());
                            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(50, 35);
                            layoutParams2.addRule(10);
                            layoutParams2.setMargins(15, 0, 15, 0);
                            textView.setLayoutParams(layoutParams2);
                            textView.setBackgroundColor(Color.argb(255, 234, 234, 234));
                            textView.setGravity(17);
                            textView.setText("Ad");
                            textView.setTextSize(10.0f);
                            textView.setTextColor(Color.argb(255, 45, 174, 201));
                            relativeLayout.addView(textView, layoutParams2);
                        }
                        MaxNativeAdView maxNativeAdView = new MaxNativeAdView(builder.build(), nativeAdView.getContext());
                        // render fills the bound views with the ad's assets, and the
                        // MaxNativeAdView then takes the removed child's place inside
                        // nativeAdView.
                        maxNativeAdLoader.render(maxNativeAdView, maxAd);
                        nativeAdView.addView(maxNativeAdView);
                        rendered = true;
                    }
                } catch (Exception e11) {
                    e11.printStackTrace();
                    // Put the app layout back where it was so the view is not left empty.
                    if (view != null && view.getParent() != nativeAdView) {
                        if (view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        // The view is detached from the wrapper first because a view can have only
                        // one parent, then returned at index 0 with its original layout params.
                        nativeAdView.addView(view, 0, originalParams);
                    }
                }
            }
            if (rendered) {
                // Completed and ready are sent only after a successful render, in that order.
                notifyAdCompleted();
                notifyAdReady();
            }
        }
        return rendered;
    }

    @Override
    public final String getNetworkName() {
        return null;
    }

    @Override
    public final void loadNative(String adId, BidResult bidResult) {

    }

    @Override
    public final void release() {
        MaxAd maxAd = this.nativeAd;
        if (maxAd != null) {
            MaxNativeAdLoader maxNativeAdLoader = this.loader;
            if (maxNativeAdLoader != null) {
                // Destroying and clearing happen only when both the ad and the loader exist;
                // otherwise nativeAd is kept.
                maxNativeAdLoader.destroy(maxAd);
                this.nativeAd = null;
            }
        }
    }

    @Override
    public final void trackEvent(String str, Map<String, Object> map) {
        // The request goes to the main thread as a LoaderRunnable carrying this controller, the ad
        // unit id, the extras and the constant 1.
        MainThreadHelper.postToMainThread(new LoaderRunnable(this, str, map, 1));
    }
}
