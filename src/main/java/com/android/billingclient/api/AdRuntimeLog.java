package com.android.billingclient.api;

import android.util.Log;

/**
 * Log helper of the ad event and runtime code: progress for progress lines, failure for a failure
 * with its throwable.
 */
public final class AdRuntimeLog {
    private static final String TAG = "AdRuntime";

    private AdRuntimeLog() {}

    public static void progress(String msg) {
        Log.d(TAG, msg);
    }

    public static void failure(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }
}
