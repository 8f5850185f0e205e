/*
 * Queued by AnalyticsManager.setUserId to pass the new id to AppsFlyer sign-up tracking and, when
 * the id really changed, to record an interaction.
 */
package app.analytics2;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.Callable;

import analytics2.InteractLaunchReport;

public final class UserIdUpdateTask implements Callable {
    public final AnalyticsManager manager;
    public final Context context;
    public final String userId;
    public final String previousUserId;

    public UserIdUpdateTask(AnalyticsManager mgr, Context ctx, String userId, String prevUserId) {
        manager = mgr;
        context = ctx;
        this.userId = userId;
        previousUserId = prevUserId;
    }

    @Override
    public final Object call() {
        AppsFlyerTracker.trackSignUp(context, userId);
        // Example: previous "u1" with new "u2" tracks a report; "u1" again, or null, tracks none,
        // though trackSignUp has already run.
        if (!TextUtils.isEmpty(userId) && !userId.equals(previousUserId)) {
            manager.track(InteractLaunchReport.create());
        }
        return null;
    }
}
