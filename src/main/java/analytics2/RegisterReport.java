/*
 * Sends one "register" event together with an "install" event that carries the package's
 * firstInstallTime. It does so only while t_2.d returns 0 for "ANA_REGISTER_TIME"; success then
 * passes the current time to t_2.g under that name. The static registering flag blocks a second
 * attempt while one is in flight. Both success and failed clear it, so a failed attempt can be
 * repeated later, and the optional onRegistered callback runs after success.
 */
package analytics2;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.analytics2.ServerTimeInterceptor;

import com.facebook.appevents.t_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class RegisterReport extends ThrottledReport {

    public static volatile boolean registering;

    public Runnable onRegistered;

    public RegisterReport(Runnable onRegistered) {
        this.onRegistered = onRegistered;
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        if (isDeviceIDEmpty(context)) {
            return false;
        }

        boolean registerMark = (t_2.d("ANA_REGISTER_TIME", 0L) == 0L);
        if (registerMark && !registering) {
            registering = true;
            return true;
        }
        return false;
    }

    @Override
    public final void success(Context context) {
        registering = false;
        t_2.g("ANA_REGISTER_TIME", System.currentTimeMillis());
        if (onRegistered != null) {
            try {
                // Exceptions from the callback are swallowed so they cannot escape success after
                // the time has already been set.
                onRegistered.run();
            } catch (Throwable error) {
                // ignored
            }
        }
    }

    @Override
    public final void failed(Context context, String error) {
        registering = false;
    }

    @Override
    public final JsonArray getBody(Context context) {
        JsonArray journal = new JsonArray();
        try {
            JsonObject record = new JsonObject();
            record.addProperty("event", "register");
            record.addProperty("register_type", -1);
            fillMccMnc(context, record);
            record.addProperty("timestamp", ServerTimeInterceptor.currentServerTime());
            journal.add(record);

            // Both events share one array. If building the install event throws, the register
            // event already added is still returned.
            journal.add(buildInstallEvent(context));
        } catch (Throwable error) {
            // ignored
        }

        return journal;
    }

    public final JsonObject buildInstallEvent(Context context) {
        JsonObject record = new JsonObject();
        record.addProperty("event", "install");
        long installTime = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // firstInstallTime is in milliseconds since the epoch; installTime stays 0 if the
            // package lookup throws.
            installTime = packageInfo.firstInstallTime;
        } catch (Throwable error) {
            // ignored
        }

        fillMccMnc(context, record);
        record.addProperty("install_timestamp", installTime);
        record.addProperty("timestamp", ServerTimeInterceptor.currentServerTime());

        return record;
    }
}
