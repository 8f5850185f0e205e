/*
 * Runs a delayed tryReport on the reporter's executor, then clears scheduledTask so the next
 * scheduleReport call can schedule again.
 */
package app.events;

import android.content.Context;

public final class DelayedReportTask implements Runnable {
    @Override
    public final void run() {
        var reporter = this.reporter;
        reporter.tryReport(context, threshold);
        reporter.scheduledTask = null;
    }
    public final EventReporter reporter;
    public final Context context;
    public final int threshold;
    public DelayedReportTask(EventReporter reporter, Context ctx, int threshold) {
        this.reporter = reporter;
        context = ctx;
        this.threshold = threshold;
    }
}
