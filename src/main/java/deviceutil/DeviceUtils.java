/*
 * Static helpers for devices and time: a background-task runner with a direct-call fallback, a
 * year-month-day integer key for an instant, total RAM read from /proc/meminfo, a same-day test,
 * and a Wi-Fi availability check. isSameDay builds on getDayKey and shares its time zone through
 * AnalyticsManager.instance, filling that field with GMT-5 the first time it is null. runOnFailure
 * and isNetworkAvailable catch every throwable and print it instead of passing it on.
 */
package deviceutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.analytics2.AnalyticsManager;

import bolts.ExecutorException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import bolts.Task;

public final class DeviceUtils {

    public static String cachedKeyA;

    public static String cachedKeyB;

    // Runs the callable directly when the task could not be handed to its executor.
    public static void runOnFailure(Callable<Void> r) {
        // In that case the callable runs on the caller's thread, and anything thrown, whether by
        // scheduling or by the direct call, is printed rather than rethrown.
        try {
            boolean hasEx = Task.callInBackground(r).getError() instanceof ExecutorException;
            if (hasEx) {
                r.call();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs the calendar's date at timeMs into a decimal yyyymmdd integer; MONTH is zero-based,
     * hence the +1. Day 7 of month index 2 in year Y gives Y*10000 + 300 + 7. The passed calendar
     * is modified, and its zone decides which day an instant falls on.
     */
    public static int getDayKey(Calendar calendar, long timeMs) {
        calendar.setTimeInMillis(timeMs);
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DATE);
    }

    /**
     * Reads only the first line of /proc/meminfo, which must contain MemTotal:, strips every
     * non-digit and scales the kB figure to bytes; "MemTotal: 3842048 kB" gives 3842048 * 1024 =
     * 3934257152. An IOException yields 0.
     */
    public static long getTotalMemory() throws Exception {
        long totalInMiB = 0L;
        FileReader localFileReader;
        try {
            localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 2048);
            String paramString = localBufferedReader.readLine();
            paramString = paramString.substring(paramString.indexOf("MemTotal:"));
            localBufferedReader.close();
            // /proc/meminfo reports MemTotal in kB
            totalInMiB = Integer.parseInt(paramString.replaceAll("\\D+", ""));
        } catch (IOException e) {
            e.printStackTrace();
            totalInMiB = 0;
        }
        return totalInMiB * 1024L;
    }

    /**
     * Both instants go through getDayKey with one calendar and zone, so they match exactly when
     * year, month and day agree in that zone; two instants an hour apart on either side of local
     * midnight give different keys.
     */
    public static boolean isSameDay(long expected, long now) {
        Calendar calendar = Calendar.getInstance();

        TimeZone timeZone = AnalyticsManager.instance.timeZone;

        // The zone is resolved here and written back to the shared AnalyticsManager field, so
        // later calls reuse it instead of looking it up again.
        if (timeZone == null) {
            if (!TextUtils.isEmpty("GMT-5")) {
                try {
                    timeZone = java.util.TimeZone.getTimeZone("GMT-5");
                } catch (Throwable e) {
                    timeZone = null;
                }
            }

            AnalyticsManager.instance.timeZone = timeZone;
        }

        calendar.setTimeZone(timeZone);
        int dkExpected = getDayKey(calendar, expected);
        int dkNow = getDayKey(calendar, now);
        return dkExpected == dkNow;
    }

    /**
     * Returns true only when Wi-Fi network info exists and reports available; a null context, no
     * ConnectivityManager, no Wi-Fi info or any thrown error gives false. Other network types are
     * not consulted.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean ret = false;
        try {
            if (context != null) {
                ConnectivityManager cm =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (networkInfo != null && networkInfo.isAvailable())
                        ret = true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ret;
    }

}
