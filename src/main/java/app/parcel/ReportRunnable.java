package app.parcel;

import android.content.Context;

import ad.config.ReportRegister;
import ad.report.AdReportAdHeartbeat;
import events.EventReporter;
import reporting.EventSender;

/**
 * The scheduled report work of ReportRegister: sends a heartbeat, uploads the pending events and
 * schedules the next run (60 to 119 minutes later).
 */
public final class ReportRunnable implements Runnable {
    public final ReportRegister register;
    public final Context context;
    public final boolean immediate;

    public ReportRunnable(ReportRegister register, Context context, boolean immediate) {
        this.register = register;
        this.context = context;
        this.immediate = immediate;
    }

    @Override
    public void run() {
        EventSender.send(new AdReportAdHeartbeat());
        EventReporter.Holder.INSTANCE.flushEvents();
        register.scheduleReport(context, false);
    }
}
