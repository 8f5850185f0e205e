package android.support.v4.media;

import android.os.Bundle;

import app.news.util.AnalyticsHelper;

/**
 * Shared code the callers reach by this short name.
 */
public final class a_2 {

    /**
     * The Firebase half of an analytics event: hands eventName and params to
     * AnalyticsHelper.logEvent. The first argument (the application holder the caller has at hand)
     * is not used.
     */
    public static void c(Object app, String eventName, Bundle params) {
        AnalyticsHelper.logEvent(eventName, params);
    }

    /**
     * Appends value and then suffix to builder and returns the whole text.
     */
    public static String b(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
