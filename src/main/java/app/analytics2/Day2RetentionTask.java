/*
 * Logs the AppsFlyer DAY2_RETENTION event once conversion data has arrived and today is the
 * calendar day after the install date. The AF_DAY2_RETENTION flag in MMKV records that it was sent
 * so later runs skip it, and attributionLocked is set at the same time. The task then clears
 * attributionInFlight.
 */
package app.analytics2;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.t_2;

import app.storage.MmkvHelper;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.Callable;

public final class Day2RetentionTask implements Callable {
    public final Context context;
    public final String name;

    public Day2RetentionTask(Context ctx, String name) {
        context = ctx;
        this.name = name;
    }

    @Override
    public final Object call() {
        Context ctx = context;
        // A failed read counts as not yet tracked.
        boolean alreadyTracked = false;
        try {
            alreadyTracked = MmkvHelper.getMmkv().getBoolean("AF_DAY2_RETENTION", false);
        } catch (Throwable ignored) { }
        try {
            if (AppsFlyerTracker.conversionReceived && !alreadyTracked) {
                long installDate = t_2.d("AF_install_date", 0L);
                long now = System.currentTimeMillis();
                Calendar calNow = Calendar.getInstance();
                calNow.setTimeInMillis(now);
                int dayOfYearNow = calNow.get(6);
                int yearNow = calNow.get(Calendar.YEAR);
                // Logged only on the calendar day after the install day.
                calNow.setTimeInMillis(installDate);
                // Adding one day lets Calendar handle month and year rollover: an install on Dec
                // 31 becomes Jan 1 of the next year, which matches only when today is Jan 1 of
                // that year.
                calNow.add(Calendar.DAY_OF_YEAR, 1);
                if (calNow.get(Calendar.YEAR) == yearNow && calNow.get(6) == dayOfYearNow) {
                    Map<String, Object> params = AppsFlyerTracker.buildUserInfo(ctx);
                    AppsFlyerLib.getInstance().logEvent(ctx, "DAY2_RETENTION", params);
                    String key = "AF_DAY2_RETENTION";
                    if (!TextUtils.isEmpty(key)) {
                        try {
                            MmkvHelper.getMmkv().putBoolean(key, true);
                        } catch (Throwable ignored) { }
                    }
                    AppsFlyerTracker.attributionLocked = true;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // Reached after the try, including when it throws an Exception, so the in-flight flag is
        // cleared on both paths.
        AppsFlyerTracker.attributionInFlight.set(false);
        return null;
    }
}
