package com.facebook.appevents;

import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Locale;

/**
 * Small shared helpers under a short name: the time zone sent with requests, long and string
 * values kept in the default MMKV, and an int read from a system property.
 */
public final class t_2 {
    private t_2() {
    }

    /** Whole-hour zone offset, as "GMT+8", "GMT-5" or "GMT0" (same form as SignInterceptor). */
    public static String c() {
        int offset = Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET) / (3600 * 1000);
        return "GMT" + (offset > 0 ? "+" + offset : String.valueOf(offset));
    }

    public static long d(String key, long defaultValue) {
        return MMKV.defaultMMKV().decodeLong(key, defaultValue);
    }

    public static void g(String key, long value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void h(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void i(String key) {
        MMKV.defaultMMKV().removeValueForKey(key);
    }

    /** The int system property, or defaultValue when unset; a value outside [min, max] throws. */
    public static int l(String propertyName, int defaultValue, int minValue, int maxValue) {
        String value = System.getProperty(propertyName);
        if (value == null) {
            return defaultValue;
        }
        int parsed;
        try {
            parsed = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + propertyName + "' has unrecognized value '" + value + "'");
        }
        if (parsed < minValue || parsed > maxValue) {
            throw new IllegalStateException("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + parsed + "'");
        }
        return parsed;
    }
}
