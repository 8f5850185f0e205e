// Stand-in for com.jalvator.ads.admanager.log.AdLog, the jalvator ads SDK's debug logger (the SDK is
// not served). Writes to android.util.Log under the given tag; the debug lines are off unless
// showDLog is set, as in the SDK.
package com.jalvator.ads.admanager.log;

import android.util.Log;

public final class AdLog {
    private static final String TAG = "AdLog";
    public static boolean showDLog = false;

    private AdLog() {}

    public static boolean isShowDLog() {
        return showDLog;
    }

    public static void d(String tag, String msg) {
        if (showDLog) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (showDLog) Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
