// Stand-in for com.inmobi.sdk.InMobiSdk of the InMobi SDK (not served): init completes at once
// without error (the stand-in ads then never fill); the log level is kept.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public final class InMobiSdk {
    public enum LogLevel { NONE, ERROR, DEBUG }

    private static LogLevel logLevel = LogLevel.NONE;

    private InMobiSdk() {}

    public static void setLogLevel(LogLevel level) { logLevel = level; }

    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        if (listener != null) listener.onInitializationComplete(null);
    }
}
