// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdViewBinder of the AppLovin MAX SDK (not served): the view ids a native ad is bound to.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdViewBinder {
    private MaxNativeAdViewBinder() {}

    public static class Builder {
        public Builder(View mainView) {}

        public Builder setIconImageViewId(int id) { return this; }

        public Builder setTitleTextViewId(int id) { return this; }

        public Builder setBodyTextViewId(int id) { return this; }

        public Builder setCallToActionButtonId(int id) { return this; }

        public Builder setMediaContentViewGroupId(int id) { return this; }

        public Builder setOptionsContentViewGroupId(int id) { return this; }

        public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(); }
    }
}
