// Stand-in for com.mbridge.msdk.widget.MBAdChoice of the Mintegral SDK (not served): the ad-choices view of a native ad.
package com.mbridge.msdk.widget;

import android.content.Context;
import android.widget.FrameLayout;
import com.mbridge.msdk.out.Campaign;

public class MBAdChoice extends FrameLayout {
    public MBAdChoice(Context context) {
        super(context);
    }

    public void setCampaign(Campaign campaign) {}
}
