// Stand-in for com.mbridge.msdk.mbbid.out.BidLossCode of the Mintegral SDK (not served): why a bid lost.
package com.mbridge.msdk.mbbid.out;

public class BidLossCode {
    private final int code;

    private BidLossCode(int code) { this.code = code; }

    public static BidLossCode bidPriceNotHighest() { return new BidLossCode(102); }

    public static BidLossCode bidTimeOut() { return new BidLossCode(2); }

    public static BidLossCode bidWinButNotShow() { return new BidLossCode(3001); }
}
