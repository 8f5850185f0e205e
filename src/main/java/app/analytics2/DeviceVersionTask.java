/*
 * Runs as a Bolts continuation after the startup delay and tracks an UpdateVersionReport when
 * forced or when the stored OS version string has changed.
 */
package app.analytics2;

import android.content.Context;
import android.os.Build;

import analytics2.UpdateVersionReport;
import bolts.Continuation;
import bolts.Task;

public final class DeviceVersionTask implements Continuation {
    public final AnalyticsManager manager;
    public final boolean forceSend;

    public DeviceVersionTask(AnalyticsManager mgr, boolean sendAnyway) {
        manager = mgr;
        forceSend = sendAnyway;
    }

    @Override
    public final Object then(Task task) {
        AnalyticsManager mgr = manager;
        boolean sendAnyway = forceSend;
        boolean send = sendAnyway;
        if (!send) {
            Context ctx = mgr.context;
            String cached = "ANA_DEVICELASTVERSION";
            int sdkInt = Build.VERSION.SDK_INT;
            String release = Build.VERSION.RELEASE;
            // The value is SDK_INT followed by RELEASE, e.g. 33 and "13" give "3313"; a first run
            // with nothing stored returns false and sends no report.
            send = AnalyticsManager.saveIfChanged(ctx, cached, sdkInt + release);
        }
        if (send) {
            mgr.track(new UpdateVersionReport());
        }
        return null;
    }
}
