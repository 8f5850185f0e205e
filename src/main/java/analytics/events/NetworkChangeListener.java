/*
 * Listens for connectivity callbacks and, once DeviceUtils also reports a usable network, submits
 * a DelayedReportTask to the shared EventReporter's executor. The task is built with the reporter,
 * the stored context and the value 4.
 */
package analytics.events;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import app.events.DelayedReportTask;

import app.events.EventReporter;
import deviceutil.DeviceUtils;

public final class NetworkChangeListener extends ConnectivityManager.NetworkCallback {
    public final Context context;

    public NetworkChangeListener(Context context) {
        super();
        this.context = context;
    }

    // Schedules work on the reporter's executor when connectivity returns.
    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        // The system callback alone is not enough; nothing is queued unless this check also
        // passes.
        if (DeviceUtils.isNetworkAvailable(context)) {
            EventReporter reporter = EventReporter.instance;
            Context context = this.context;
            reporter.executor.execute(new DelayedReportTask(reporter, context, 4));
        }
    }
}
