/*
 * Static helpers over a single private SharedPreferences file. The file is looked up again from
 * the application context on every call, so any Context a caller holds reaches the same file.
 * Writes go through apply(), which commits in memory at once and writes to disk later.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad layer's key-value store: one SharedPreferences file, read and written through the context
 * the caller has. Missing keys give the default (0, false, null, or the one passed);
 * getInteger gives null for a missing key.
 */
public final class PrefsStore {
    private static final String FILE_NAME = "ad_prefs";

    private PrefsStore() {}

    public static SharedPreferences getPreferences(Context context) {
        // Going through getApplicationContext means an Activity passed here is not what the
        // preferences object is fetched from.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    /**
     * Unlike getInt, this tells a missing key (null) from a stored 0.
     */
    public static Integer getInteger(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        // The 0 default is never returned, since contains() has already confirmed the key.
        return preferences.contains(key) ? preferences.getInt(key, 0) : null;
    }

    public static long getLong(Context context, String key) {
        // Same as the three-argument form with 0 as the fallback.
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() gives no success result, and a later read in the same process already sees the
        // new value.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
