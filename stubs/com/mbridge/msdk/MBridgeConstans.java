// Stand-in for com.mbridge.msdk.MBridgeConstans of the Mintegral SDK (not served): the constants the app reads.
package com.mbridge.msdk;

public final class MBridgeConstans {
    public static final int IVREWARDALERT_STATUS_NOTSHOWN = 0;
    public static final int IVREWARDALERT_STATUS_CLICKCONTINUE = 1;
    public static final int IVREWARDALERT_STATUS_CLICKCANCEL = 2;

    private MBridgeConstans() {}
}
