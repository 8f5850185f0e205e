package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Context and package helpers of the analytics side.
 */
public final class AppUtils {

    /**
     * The application context, or context itself when it has none.
     */
    public static Context getAppContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    /**
     * This app's version code; 0 when the package can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }
}
