package app.util;

import android.content.Context;

import app.analytics2.AnalyticsManager;

/**
 * Start of the analytics side: keeps the application context on AnalyticsManager (every report
 * reads it from there), then tells callback that analytics is ready. A null callback is allowed.
 */
public final class AppInit {

    public interface Callback {
        void onReady();
    }

    public static void init(Context context, Callback callback) {
        AnalyticsManager.instance.context = AppUtils.getAppContext(context);
        if (callback != null) {
            callback.onReady();
        }
    }
}
