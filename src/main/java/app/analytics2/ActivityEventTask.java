/*
 * Runs on behalf of AnalyticsManager.reportActivityState for one activity lifecycle event, with
 * eventType 1 for started, 2 for stopped and 3 for destroyed, as ForegroundTracker passes them.
 */
package app.analytics2;

import android.content.Context;

import java.util.concurrent.Callable;

import analytics2.InteractLaunchReport;

public final class ActivityEventTask implements Callable {
    public final AnalyticsManager manager;
    public final String activityName;
    public final Context context;
    public final int eventType;

    public ActivityEventTask(AnalyticsManager mgr, String activityName, Context ctx, int eventType) {
        manager = mgr;
        this.activityName = activityName;
        context = ctx;
        this.eventType = eventType;
    }

    @Override
    public final Object call() {
        AnalyticsManager mgr = manager;
        String name = activityName;
        Context ctx = context;
        int type = eventType;
        // Every event type from a non-excluded activity tracks a fresh InteractLaunchReport, and
        // an activity whose name lookup failed is checked as null.
        if (!mgr.excludedActivities.contains(name)) {
            mgr.track(InteractLaunchReport.create());
        }
        // Only a start also reports sign-up, using the stored user id, and it is skipped when no
        // application context was resolved.
        if (type == 1) {
            boolean received = AppsFlyerTracker.conversionReceived;
            if (ctx != null) {
                AppsFlyerTracker.trackSignUp(ctx, AnalyticsManager.getUserId(ctx));
            }
        }
        return null;
    }
}
