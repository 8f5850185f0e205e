package com.android.billingclient.api;

import android.util.Log;

/**
 * Log helper of the ad event and runtime code: a for progress lines, b for a failure with its
 * throwable.
 */
public final class p_2 {
    private static final String TAG = "AdRuntime";

    private p_2() {}

    public static void a(String msg) {
        Log.d(TAG, msg);
    }

    public static void b(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }
}
