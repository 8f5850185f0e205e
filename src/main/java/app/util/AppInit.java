package app.util;

import android.content.Context;

import com.facebook.appevents.t_2;

import app.analytics2.AnalyticsManager;

/**
 * Start of the analytics side: keeps the application context on AnalyticsManager (every report
 * reads it from there) and stores the report address ("ana.url", which BaseEvent.getUrl reads),
 * then tells callback that analytics is ready. A null callback is allowed.
 */
public final class AppInit {

    public interface Callback {
        void onReady();
    }

    public static void init(Context context, Callback callback) {
        AnalyticsManager.instance.context = AppUtils.getAppContext(context);
        // The report route sits on the app's backend, whose address news.api.base sets as for
        // BaseApiClient.
        t_2.h("ana.url", System.getProperty("news.api.base", "https://api.backend.example/") + "ana/report");
        if (callback != null) {
            callback.onReady();
        }
    }
}
