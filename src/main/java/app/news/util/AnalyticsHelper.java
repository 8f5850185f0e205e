/*
 * Sends a named event with its parameter bundle to Firebase Analytics, using the context of the
 * application held by NewsApplication.appHelper, and catches every Throwable raised inside the
 * try, printing it, so the caller does not see analytics failures.
 */
package app.news.util;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telrenia.android.localnews.NewsApplication;

public final class AnalyticsHelper {

    @SuppressLint({"MissingPermission"})
    public static void logEvent(String eventName, Bundle params) {
        try {
            NewsApplication.AppHelper appHelper = NewsApplication.appHelper;

            // A null application context skips logging instead of passing null to
            // FirebaseAnalytics.getInstance.
            if (appHelper.getApplication().getApplicationContext() == null) {
                return;
            }

            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(appHelper.getApplication().getApplicationContext());

            instance.logEvent(eventName, params);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
