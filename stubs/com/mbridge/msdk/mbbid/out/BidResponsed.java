// Stand-in for com.mbridge.msdk.mbbid.out.BidResponsed of the Mintegral SDK (not served): a bid reply; none is ever given.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

public class BidResponsed {
    public String getBidToken() { return null; }

    public String getCur() { return null; }

    public String getPrice() { return null; }

    public void sendWinNotice(Context context) {}

    public void sendLossNotice(Context context, BidLossCode code) {}
}
