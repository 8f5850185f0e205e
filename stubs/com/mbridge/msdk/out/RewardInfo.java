// Stand-in for com.mbridge.msdk.out.RewardInfo of the Mintegral SDK (not served): reward details passed on close; nothing is ever shown here.
package com.mbridge.msdk.out;

public class RewardInfo {
    public boolean isCompleteView() { return false; }

    public int getRewardAlertStatus() { return com.mbridge.msdk.MBridgeConstans.IVREWARDALERT_STATUS_NOTSHOWN; }
}
