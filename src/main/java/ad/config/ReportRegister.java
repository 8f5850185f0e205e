/*
 * Sends the one-time register event, then, on the first register call in the process, sends a
 * heartbeat and schedules a ReportRunnable. The per-install guard lives in PrefsStore and the
 * per-process guard is the registered flag, so each new process sends one heartbeat and schedules
 * again.
 */
package ad.config;

import android.content.Context;

import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.report.AdReportAdHeartbeat;
import ad.report.AdReportAdRegister;
import app.parcel.ReportRunnable;
import ads.lifecycle.ExecutorHelper;
import reporting.EventSender;
import prefs.PrefsStore;

/**
 * Report Work
 */
public final class ReportRegister {
    public static volatile ReportRegister instance;
    public final AtomicBoolean registered = new AtomicBoolean(false);

    public boolean reportScheduled = false;

    public static ReportRegister getInstance() {
        if (instance == null) {
            synchronized (ReportRegister.class) {
                if (instance == null) {
                    instance = new ReportRegister();
                }
            }
        }
        return instance;
    }

    public static void register(ReportRegister reportRegister, final Context context, final boolean immediate) {
        Objects.requireNonNull(reportRegister);
        // The register event is sent only once per install
        if (!PrefsStore.getBoolean(context, "key_has_report_register")) {
            AdReportAdRegister registerEvent = new AdReportAdRegister();
            registerEvent.registerType = -1;
            EventSender.send(registerEvent);
            // Written after the send, so if send throws, the flag stays unset and the event is
            // sent again on the next call.
            PrefsStore.putBoolean(context, "key_has_report_register", true);
        }

        if (reportRegister.registered.compareAndSet(false, true)) {
            EventSender.send(new AdReportAdHeartbeat());

            reportRegister.scheduleReport(context, immediate);
        }
    }

    public void scheduleReport(final Context context, final boolean immediate) {
        // immediate gives a 1-minute delay; otherwise the delay is 60 plus nextInt(60), so 60 to
        // 119 minutes, and a nextInt of 25 gives 85.
        long delayInMinutes = immediate ? 1 : 60 + new Random().nextInt(60);

        ExecutorHelper.schedule(new ReportRunnable(this, context, immediate), delayInMinutes, TimeUnit.MINUTES);
    }
}
