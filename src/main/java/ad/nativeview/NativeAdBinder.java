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

/**
 * Native Ad Binder (native view)
 */
public final class NativeAdBinder {
    /**
     * Inflates the layout, wraps it in a NativeAdView and puts that in viewGroup in place of its
     * old children. Returns whatever the adapter reports for the wrapped view.
     */
    public static boolean inflateAndBind(MediationAdapter adapter, ViewGroup viewGroup, int layout) {

        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(layout, null);

        NativeAdView nativeAdView = new NativeAdView(viewGroup.getContext());

        // A lookup returns null when the layout has no view with that id. The setters below store
        // the null as it is.
        TextView titleView = rootView.findViewById(2131361930);
        TextView descView = rootView.findViewById(2131361925);

        Button ctaView = rootView.findViewById(2131361919);
        MediaView mediaView = rootView.findViewById(2131361928);
        AdIconView adIconView = rootView.findViewById(2131361927);
        AdIconView adLogoIconView = rootView.findViewById(2131362898);
        TextView adFlag = rootView.findViewById(2131361926);

        // Must come before the layout-param edits below. Inflating with a null parent leaves
        // rootView with no layout params, and addView gives it the wrapper's defaults.
        nativeAdView.addView(rootView);
        nativeAdView.setTitleView(titleView);
        nativeAdView.setDescView(descView);
        nativeAdView.setAdIconView(adIconView);
        nativeAdView.setAdLogoIconView(adLogoIconView);
        nativeAdView.setCallToActionView(ctaView);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setAdFlagView(adFlag);

        // Drops any previously bound ad, so viewGroup holds only this one.
        viewGroup.removeAllViews();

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
