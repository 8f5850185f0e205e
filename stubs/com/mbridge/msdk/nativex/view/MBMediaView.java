// Stand-in for com.mbridge.msdk.nativex.view.MBMediaView of the Mintegral SDK (not served): the media view of a native ad.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;
import com.mbridge.msdk.out.Campaign;

public class MBMediaView extends FrameLayout {
    public MBMediaView(Context context) {
        super(context);
    }

    public void setNativeAd(Campaign campaign) {}
}
