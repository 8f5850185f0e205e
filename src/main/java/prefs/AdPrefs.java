package prefs;

import android.content.SharedPreferences;

import app.runtime.AppRuntime;
import app.share.ShareHelper;

/**
 * The ad config's stored values (the last config as JSON, its request time, the app version it
 * was loaded for) in the ad layer's prefs file, read through the app context.
 */
public final class AdPrefs {
    private AdPrefs() {}

    public static SharedPreferences getPrefs() {
        return PrefsStore.getPreferences(AppRuntime.getInstance().getContext());
    }

    public static String getString(String key) {
        return getPrefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    /** Stores the value as JSON; a null value removes the key. */
    public static void putObject(String key, Object value) {
        if (value == null) {
            getPrefs().edit().remove(key).apply();
        } else {
            putString(key, ShareHelper.getGson().toJson(value));
        }
    }

    public static void setRequestTime(long time) {
        getPrefs().edit().putLong("key_ad_request_time", time).apply();
    }
}
