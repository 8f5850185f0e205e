/*
 * Follows activity lifecycle callbacks to decide when the app enters and leaves the foreground.
 * Every start, stop and destroy is passed to AnalyticsManager.reportActivityState. A foreground
 * change also queues a SessionTask (1 on enter, 2 on leave) and notifies each LifecycleCallback in
 * listeners. startedCount, paused and inForeground are shared across callbacks and updated without
 * locking.
 */
package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util.AppUtils;
import analytics2.SessionReport;
import analytics2.SessionTask;
import deviceutil.DeviceUtils;

import java.util.ArrayList;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static final ForegroundTracker instance = new ForegroundTracker();
    public final ArrayList listeners = new ArrayList<>(1);
    public int startedCount = 0;
    public boolean paused = true;
    public boolean inForeground = false;

    public final void dispatchVisibility(Activity activity, boolean visible) {
        try {
            for (int i = 0; i < listeners.size(); ++i) {
                LifecycleCallback callback = (LifecycleCallback) listeners.get(i);
                try {
                    // A throwing listener is ignored so the remaining listeners are still
                    // notified.
                    if (visible) callback.onStart(); else callback.onStop();
                } catch (Throwable ignored) { }
            }
        } catch (Throwable e) { e.printStackTrace(); }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        AnalyticsManager.instance.reportActivityState(activity, 3);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        ++startedCount;
        AnalyticsManager.instance.reportActivityState(activity, 1);
        String name;
        try { name = activity.getClass().getName(); }
        catch (Throwable e) { name = null; }
        // Excluded activities still count in startedCount but never move the app into the
        // foreground.
        if (!AnalyticsManager.instance.excludedActivities.contains(name)) {
            boolean shouldDispatch = !inForeground;
            inForeground = true;
            if (shouldDispatch) {
                int type = SessionReport.DEFAULT_TYPE;
                SessionTask report = new SessionTask(AppUtils.getAppContext(activity), 1);
                DeviceUtils.runOnFailure(report);
                dispatchVisibility(activity, true);
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Clamped at zero so a stop without a matching start cannot leave the count negative.
        if (--startedCount < 0) startedCount = 0;
        AnalyticsManager.instance.reportActivityState(activity, 2);
        // Leaves the foreground only once no activity is started and the last one was paused.
        if (startedCount == 0 && inForeground && paused) {
            // Example: switching from A to B runs A paused, B resumed, B started, A stopped, so
            // the count stays 1 and paused is false; pressing Home then runs B paused and B
            // stopped, giving count 0 with paused true.
            inForeground = false;
            int type = SessionReport.DEFAULT_TYPE;
            SessionTask report = new SessionTask(AppUtils.getAppContext(activity), 2);
            DeviceUtils.runOnFailure(report);
            dispatchVisibility(activity, false);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        paused = true;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        paused = false;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) { }
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
}
