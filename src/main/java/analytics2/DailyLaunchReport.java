/*
 * Decides when to send one "launch" event for a user key: only after intervalMillis plus a random
 * delay has passed since the time t_2.d returns for that key. While a check is in progress the key
 * stays in the shared reportedKeys set, so repeat checks return false until success or failed
 * removes it. Success also hands the current time to t_2.g for the same key.
 */
package analytics2;

import android.content.Context;

import app.analytics2.AnalyticsManager;
import app.analytics2.BaseEvent;
import app.analytics2.ServerTimeInterceptor;

import com.facebook.appevents.t_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import deviceutil.DeviceUtils;

public final class DailyLaunchReport extends ThrottledReport {
    public static final int DEFAULT_TYPE = 0;
    public String cacheKey;

    // 3 hours
    public int intervalMillis = 10800000;

    public int delayInSeconds = 0;

    public DailyLaunchReport() {
        super();
        delayInSeconds = BaseEvent.getRandomInt(1800);
    }

    public static void markDayTime(Context context) {
        String cacheKey = new StringBuilder("ANA_RECORD_DAY_TIME_1_").append(AnalyticsManager.getUserId(context)).toString();
        t_2.i(cacheKey);
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        if (isDeviceIDEmpty(context)) {
            return false;
        }

        String cacheKey = new StringBuilder("ANA_RECORD_DAY_TIME_1_").append(AnalyticsManager.getUserId(context)).toString();
        if (reportedKeys.contains(cacheKey)) {
            return false;
        }

        // Stored so that success and failed clear the same key this check marked.
        this.cacheKey = cacheKey;

        long current = System.currentTimeMillis();
        long lastTime = t_2.d(cacheKey, 0L);

        // Math.abs means a wall clock moved backwards also counts as elapsed. Example: with
        // delayInSeconds 600 the threshold is 10,800,000 + 600,000 = 11,400,000 ms.
        if (Math.abs(current - lastTime) >= (intervalMillis + delayInSeconds * 1000L)) {
            markReported(cacheKey);
            // Each report that goes out draws a new delay for the next window.
            delayInSeconds = BaseEvent.getRandomInt(1800);
            return true;
        }

        // if time is before midnight, and now is after midnight
        if (!DeviceUtils.isSameDay(current, lastTime)) {
            // The window has not passed but the calendar day has changed. The key stays marked and
            // setToCache(true) is called, yet nothing is reported now.
            markReported(cacheKey);
            setToCache(true);
        }

        return false;
    }


    @Override
    public final void success(Context context) {
        clearReported(cacheKey);
        t_2.g(cacheKey, System.currentTimeMillis());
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
            record.addProperty("event", "launch");
            fillMccMnc(context, record);
            record.addProperty("timestamp", ServerTimeInterceptor.currentServerTime());
            journal.add(record);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return journal;
    }

    @Override
    public final int getTriggerCount() {
        // A parent count of 3 gives 7.
        return super.getTriggerCount() * 2 + 1;
    }
}
