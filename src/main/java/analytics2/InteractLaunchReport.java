/*
 * Sends an "interact_launch" event for a user key at most once per four hours of wall-clock time,
 * or sooner when the calendar day has changed since the time t_2.d returns for the key. The
 * day-change case also sets recordPending, and a successful report then runs
 * DailyLaunchReport.markDayTime and tracks a new DailyLaunchReport. Keys stay in the shared
 * reportedKeys set while a check is in progress, and success or failed clears them.
 */
package analytics2;

import android.content.Context;


import app.analytics2.AnalyticsManager;
import app.analytics2.ServerTimeInterceptor;

import com.facebook.appevents.t_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import deviceutil.DeviceUtils;

public final class InteractLaunchReport extends ThrottledReport {
    /**
     * Set whenever a check finds the device ID empty; nothing in this class resets it.
     */
    public static volatile boolean deviceIdMissing = false;
    public boolean recordPending = false;

    public String cacheKey;

    public static void markInteraction(Context context) {
        String cacheKey = "ANA_INTERACT_TIME_L_" + AnalyticsManager.getUserId(context);
        t_2.i(cacheKey);
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        if (isDeviceIDEmpty(context)) {
            deviceIdMissing = true;
            return false;
        }

        String cacheKey = "ANA_INTERACT_TIME_L_" + AnalyticsManager.getUserId(context);
        if (reportedKeys.contains(cacheKey)) {
            return false;
        }

        // Kept so that success and failed clear the key this check marked.
        this.cacheKey = cacheKey;

        long current = System.currentTimeMillis();
        long lastTime = t_2.d(cacheKey, 0L);

        // at least 4 hours since the last report
        if (Math.abs(current - lastTime) >= 14400000L) {
            markReported(cacheKey);
            return true;
        }

        // if time is before midnight, and now is after midnight
        if (!DeviceUtils.isSameDay(current, lastTime)) {
            // Unlike DailyLaunchReport, a day change reports right away here, and recordPending
            // holds back the daily report until this one succeeds.
            markReported(cacheKey);
            recordPending = true;
            return true;
        }

        return false;
    }

    @Override
    public final void success(Context context) {
        clearReported(cacheKey);
        t_2.g(cacheKey, System.currentTimeMillis());
        if (recordPending) {
            AnalyticsManager manager = AnalyticsManager.instance;
            DailyLaunchReport.markDayTime(context);
            manager.track(new DailyLaunchReport());
        }
    }

    @Override
    public final void failed(Context context, String error) {
        clearReported(cacheKey);
    }

    @Override
    public final JsonArray getBody(Context context) {
        JsonArray journal = new JsonArray();

        try {
            JsonObject record = new JsonObject();
            record.addProperty("event", "interact_launch");
            record.addProperty("timestamp", ServerTimeInterceptor.currentServerTime());
            fillMccMnc(context, record);
            journal.add(record);
        } catch (Throwable error) {
            error.printStackTrace();
        }

        return journal;
    }

    public static InteractLaunchReport create() {
        // Callers get null when analytics is disabled and must check for it.
        if (AnalyticsManager.disabled) {
            return null;
        }
        return new InteractLaunchReport();
    }
}
