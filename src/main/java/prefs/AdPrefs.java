package prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.telrenia.android.localnews.NewsApplication;

/**
 * PrefsStore's ad_prefs file without a caller's context: the ad config code reads and writes it
 * through the application context. Objects are stored as their Gson JSON.
 */
public final class AdPrefs {
    private static final String KEY_REQUEST_TIME = "key_ad_request_time";

    private AdPrefs() {}

    public static SharedPreferences getPrefs() {
        return PrefsStore.getPreferences(NewsApplication.getContextOrThrow());
    }

    public static String getString(String key) {
        return getPrefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static void putObject(String key, Object value) {
        putString(key, new Gson().toJson(value));
    }

    /** The time of the last ad config request, in milliseconds. */
    public static void setRequestTime(long time) {
        getPrefs().edit().putLong(KEY_REQUEST_TIME, time).apply();
    }
}
