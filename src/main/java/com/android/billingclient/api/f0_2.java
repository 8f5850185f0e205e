package com.android.billingclient.api;

import android.content.Context;
import android.content.res.Resources;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The app's own small helpers merged into one class (not Play Billing, despite the package):
 * coroutine scopes, dp to px, the screen size, the app version and a quiet close. Only the members
 * callers use so far; w (the ads debug-log switch), p (a random nonce); callers of n (the guid)
 * call app.util.DeviceIdHelper.
 */
public final class f0_2 {
    private f0_2() {
    }

    /** A scope over the given context (callers pass a dispatcher). */
    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** A new scope on the main thread, for work that touches views. */
    public static CoroutineScope d() {
        return CoroutineScopeKt.MainScope();
    }

    /** Whether the scope's job is still active. */
    public static boolean v(CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }

    /** dp to whole pixels at the screen's density. */
    public static int k(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** The screen width in pixels. */
    public static int r() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The screen height in pixels. */
    public static int q() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The app's version name, or "" when it can't be read. */
    public static String u(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Whether this is a Huawei device (HWAutoStartGuideActivity's auto-start guide; the default
     * text-selection menu is kept there).
     */
    public static boolean y(Context context) {
        return "huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    /** Closes without throwing. */
    public static void i(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }

    /** Whether the ads debug log is on; debug-only logging and SDK log levels follow it. */
    public static boolean w() {
        return com.jalvator.ads.admanager.log.AdLog.isShowDLog();
    }

    /** A random string of length letters and digits (a request nonce). */
    public static String p(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        java.security.SecureRandom random = new java.security.SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
