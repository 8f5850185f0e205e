/*
 * Inflates a native ad layout and wraps it in a NativeAdView. The layout's title, description,
 * call-to-action, media, icon, logo icon and flag views are recorded on that view, which then
 * becomes the only child of the given container. The result is whatever adapter.canHandle returns
 * for the bound view.
 */
package ad.nativeview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvator.ads.optAdApi.nativeview.AdIconView;
import com.jalvator.ads.optAdApi.nativeview.MediaView;

import ads.adapter.MediationAdapter;
import com.telrenia.android.localnews.R;

/**
 * Native Ad Binder (native view)
 */
public final class NativeAdBinder {
    public static boolean inflateAndBind(MediationAdapter adapter, ViewGroup viewGroup, int layout) {

        // Inflated without a parent, so rootView has no layout params until it is added to
        // nativeAdView.
        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(layout, null);

        NativeAdView nativeAdView = new NativeAdView(viewGroup.getContext());

        TextView titleView = rootView.findViewById(R.id.ad_title);
        TextView descView = rootView.findViewById(R.id.ad_desc);

        Button ctaView = rootView.findViewById(R.id.ad_cta);
        MediaView mediaView = rootView.findViewById(R.id.ad_media);
        AdIconView adIconView = rootView.findViewById(R.id.ad_icon);
        AdIconView adLogoIconView = rootView.findViewById(R.id.ad_logo_icon);
        TextView adFlag = rootView.findViewById(R.id.ad_flag);

        nativeAdView.addView(rootView);
        nativeAdView.setTitleView(titleView);
        nativeAdView.setDescView(descView);
        nativeAdView.setAdIconView(adIconView);
        nativeAdView.setAdLogoIconView(adLogoIconView);
        nativeAdView.setCallToActionView(ctaView);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setAdFlagView(adFlag);

        // Any earlier ad or placeholder in the container is dropped.
        viewGroup.removeAllViews();

        // Relies on the addView above: ViewGroup.addView gives a child without params a default
        // set, so moving this line before that call would hit a null.
        rootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        rootView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(RelativeLayout.END_OF);
        viewGroup.addView(nativeAdView, layoutParams);
        return adapter.canHandle(nativeAdView);
    }
}
