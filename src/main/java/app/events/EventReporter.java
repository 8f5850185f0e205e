/*
 * Queues analytics events and sends them in batches. cacheAndReport stores events in the
 * EventQueue and calls tryReport when enough are pending; tryReport takes a batch and starts a
 * BatchReport while holding the sending flag, so only one send runs at a time. flushAsync runs a
 * FlushTask to delete sent events and release the flag, and scheduleReport queues
 * DelayedReportTask runs. Both go through the single-thread executor, so those tasks never
 * overlap.
 */
package app.events;

import android.content.Context;

import com.facebook.appevents.t_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import analytics.events.EventQueue;
import analytics2.BatchReport;
import analytics2.RegisterReport;
import app.analytics2.BaseEvent;
import app.report.ReportClient;
import app.util.AppUtils;

public final class EventReporter {
    public static final EventReporter instance;
    public static boolean initialized = false;

    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public final EventQueue cache = new EventQueue();
    /**
     * Counts retries scheduled after a flush that did not clear events; FlushTask stops
     * rescheduling at 3, and cacheAndReport resets it to 0.
     */
    public int failureCount = 0;
    /**
     * The one pending delayed report, if any; DelayedReportTask sets it back to null after
     * running.
     */
    public ScheduledFuture scheduledTask;
    /**
     * While true, tryReport starts no new batch; flushAsync and FlushTask are the paths here that
     * set it back to false.
     */
    public final AtomicBoolean sending;

    static {
        EventReporter rep = new EventReporter();
        instance = rep;
    }

    public EventReporter() {
        sending = new AtomicBoolean(false);
    }

    public final void scheduleReport(Context ctx, int delaySeconds, int threshold) {
        // A new task is scheduled only when none is pending, or when threshold is -1 or lower,
        // which cancels and replaces a pending one.
        if (scheduledTask == null || scheduledTask.isDone() || threshold <= -1) {
            Runnable task = new DelayedReportTask(this, ctx, threshold);
            long delay = delaySeconds;
            ScheduledFuture t = this.scheduledTask;
            if (t != null && !t.isDone()) {
                t.cancel(false);
            }
            // The delay is applied in milliseconds, so FlushTask's 500 means half a second.
            this.scheduledTask = executor.schedule(task, delay, TimeUnit.MILLISECONDS);
        }
    }

    public final void flushAsync(Context ctx, EventBatch batch, boolean clear) {
        // Clearing sending here lets the next tryReport proceed when there is nothing to flush or
        // no application context.
        if (EventBatch.isEmpty(batch) || (ctx = AppUtils.getAppContext(ctx)) == null) {
            sending.set(false);
            return;
        }

        try {
            Runnable task = new FlushTask(this, clear, batch, ctx);
            executor.submit(task);
        } catch (Throwable th) {
            // A rejected submit would otherwise leave sending set with no task running to clear
            // it.
            sending.set(false);
        }
    }

    public final void cacheAndReport(Context ctx, JsonElement data, int threshold, BaseEvent event) {
        boolean cacheOk = true;
        try {
            if (data instanceof JsonArray) {
                JsonArray array = (JsonArray) data;
                int successCnt = 0;
                for (int idx = 0; idx < array.size(); ++idx) {
                    JsonElement event2 = array.get(idx);
                    if (cache.enqueue(event2)) {
                        ++successCnt;
                    }
                }
                // For an array, caching counts as ok only if every element was enqueued; an empty
                // array gives 0 == 0 and so true.
                cacheOk = successCnt == array.size();
            } else {
                cacheOk = cache.enqueue(data);
            }
            if (event != null) {
                event.onCached(ctx, cacheOk);
            }

        } catch (Throwable th) {
        }

        // Errors while caching are ignored so the report check below still runs; each new event
        // also drops the cached batch and resets the retry count.
        cache.cachedBatch = null;
        failureCount = 0;
        ctx = AppUtils.getAppContext(ctx);
        // report once enough events are queued, at most every 5 seconds
        boolean reqReport = cache.pendingEvents.size() >= Math.max(2, threshold);
        if (reqReport) {
            long now = System.currentTimeMillis();
            // Example: threshold 5 with 5 pending events sends only if the last send started at
            // least 5000 ms ago; a threshold of 0 or 1 still needs 2 events.
            if (now - cache.lastFlushTime >= 5000L) {
                cache.lastFlushTime = now;
            } else {
                reqReport = false;
            }
        }
        if (reqReport) {
            // -2 turns off the batch-size check in tryReport, since the pending count was already
            // checked here.
            tryReport(ctx, -2);
        }
    }

    public final boolean tryReport(Context ctx, int threshold) {
        boolean sent;
        boolean registering = RegisterReport.registering;
        // When the ANA_REGISTER_TIME lookup returns 0, nothing is sent and false is returned.
        boolean delayRegister = t_2.d("ANA_REGISTER_TIME", 0L) == 0L;
        if (delayRegister) {
            return false;
        }

        if (ReportClient.isNetworkAvailable(ctx)) {
            try {
                sent = false;
                // compareAndSet lets only one caller take a batch; if a send is already running,
                // sent stays false.
                boolean isSending = sending.compareAndSet(false, true);
                if (isSending) {
                    EventBatch batch = cache.takeBatch();
                    // A threshold of -1 or lower skips the size check; otherwise, for example, a
                    // batch of 3 with threshold 5 stays queued and the flag is released.
                    boolean threshReached = batch == null
                        || threshold <= -1
                        || batch.size() >= threshold;
                    if (!threshReached) {
                        sending.set(false);
                        return false;
                    }
                    if (EventBatch.isEmpty(batch)) {
                        sending.set(false);
                        return false;
                    }

                    // After a successful start the flag stays set for the flush path to clear.
                    sent = true;
                    new BatchReport(batch, batch.priority).report(ctx);
                }
            } catch (Throwable err) {
                sending.set(false);
                // An error still counts as an attempt and returns true, after the flag is
                // released.
                sent = true;
            }

        } else {
            sent = false;
        }

        return sent;
    }

}
