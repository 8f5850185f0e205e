// Stand-in for com.jalvator.ads.optAdApi.nativeview.AdIconView, the jalvator ads SDK's view for the icon (or ad-choices logo) slot
// of a native ad (the SDK is not served). A plain container: with ads stood in, nothing is ever
// rendered into it.
package com.jalvator.ads.optAdApi.nativeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdIconView extends FrameLayout {
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
