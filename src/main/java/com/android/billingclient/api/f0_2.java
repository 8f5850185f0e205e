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
 * callers use so far; the other short names callers use (p, w) are left to their areas; callers of n (the guid)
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
}
