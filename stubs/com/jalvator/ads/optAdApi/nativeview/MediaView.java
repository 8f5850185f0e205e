// Stand-in for com.jalvator.ads.optAdApi.nativeview.MediaView, the jalvator ads SDK's view for the main image/video slot
// of a native ad (the SDK is not served). A plain container: with ads stood in, nothing is ever
// rendered into it.
package com.jalvator.ads.optAdApi.nativeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
