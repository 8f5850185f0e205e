package device;

import android.content.Context;

import app.util.AppUtils;

/** The app's version code, read once from the package manager; 0 until loaded. */
public final class AppVersionCache {
    public static int versionCode;

    private AppVersionCache() {}

    public static void loadVersionCode(Context context) {
        versionCode = AppUtils.getVersionCode(context);
    }
}
