/*
 * Runs once AppInit reports ready and tracks the startup reports in order: registration, the
 * interaction report when pending, and the daily launch. It then initialises AppsFlyer and, after
 * 1.5 seconds, runs the device version check.
 */
package app.analytics2;

import android.content.Context;

import app.util.AppInit;
import app.util.AppUtils;
import analytics2.DailyLaunchReport;
import analytics2.InteractLaunchReport;
import analytics2.RegisterReport;
import bolts.Task;

public final class StartupTask implements AppInit.Callback {
    public final AnalyticsManager manager;
    public final Runnable callback;

    public StartupTask(AnalyticsManager mgr) {
        manager = mgr;
        callback = null;
    }

    @Override
    public final void onReady() {
        manager.track(new RegisterReport(callback));
        Context ctx = manager.context;
        boolean changed = AnalyticsManager.saveIfChanged(ctx, "ANA_APPLASTVERSION", String.valueOf(AppUtils.getVersionCode(ctx)));
        // Only a changed version code marks interaction and day time, not a first install, and the
        // same flag forces the version report later.
        if (changed) {
            InteractLaunchReport.markInteraction(ctx);
            DailyLaunchReport.markDayTime(ctx);
        }
        if (InteractLaunchReport.deviceIdMissing) {
            InteractLaunchReport.deviceIdMissing = false;
            manager.track(InteractLaunchReport.create());
        }
        int type = DailyLaunchReport.DEFAULT_TYPE;
        // track ignores null, so a disabled manager sends no daily report.
        manager.track(AnalyticsManager.disabled ? null : new DailyLaunchReport());
        AppsFlyerTracker.initAppsFlyer(ctx, manager.installId, manager.getAnaId());
        Task.delay(1500L).continueWith(new DeviceVersionTask(manager, changed));
    }
}
