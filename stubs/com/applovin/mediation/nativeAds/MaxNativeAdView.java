// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdView of the AppLovin MAX SDK (not served): the view a native ad renders into.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
    }
}
