/*
 * Finishes a send on the reporter's executor: when clearFirst is set the sent batch is deleted
 * from the queue, and in both cases the sending flag is released. It then decides whether to
 * schedule another DelayedReportTask, after 500 ms with threshold -5, so a pending task is
 * replaced and the batch-size check is skipped.
 */
package app.events;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import analytics.events.EventLogger;
import analytics.events.EventQueue;

public final class FlushTask implements Runnable {
    @Override
    public final void run() {
        EventReporter reporter = this.reporter;
        boolean clearCache = clearFirst;
        EventBatch batch = this.batch;
        Context ctx = this.context;
        try {
            try {
                if (clearCache) {
                    EventQueue cache = reporter.cache;
                    cache.cachedBatch = null;
                    cache.deleteEvents(batch.events);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // finally releases sending even when the delete fails, so tryReport is not left
            // blocked.
            reporter.sending.set(false);
        }

        boolean shouldReschedule = true;
        if (clearCache) {
            int cachedSize = 0;
            EventQueue cache = reporter.cache;
            EventBatch cachedBatch = cache.cachedBatch;
            if (cachedBatch == null) {
                cachedSize = 0;
            } else {
                cachedSize = cachedBatch.size();
            }
            // Pending and stored events are counted only when no cached batch remains; a remaining
            // cached batch reschedules directly.
            if (cachedSize <= 0) {
                int pendingSize = cachedSize + cache.pendingEvents.size();
                int dbCount = 0;
                EventLogger logger = cache.logger;
                if (logger != null) {
                    try {
                        Cursor cursor = logger.database.queryEvents(EventLogger.countColumns, null, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            while (!cursor.isAfterLast()) {
                                // The count(*) value of the last row is kept; on a query error
                                // dbCount stays 0.
                                dbCount = cursor.getInt(cursor.getColumnIndex("count(*)"));
                                cursor.moveToNext();
                            }
                            cursor.close();
                        }
                    } catch (Exception e3) {
                        Log.e("a", "queryTotalCnt: " + e3);
                    }
                }
                // Example: 0 pending and 0 stored rows end the cycle; a single leftover event
                // schedules another send.
                shouldReschedule = pendingSize > 0 || dbCount > 0;
            }
            if (shouldReschedule) {
                reporter.scheduleReport(ctx, 500, -5);
            }
        } else {
            int failures = reporter.failureCount;
            // Without clearing, up to 3 retries are scheduled: counts 0, 1 and 2 become 1, 2 and
            // 3, and at 3 nothing more is scheduled until cacheAndReport resets the count.
            if (failures < 3) {
                reporter.failureCount = failures + 1;
                reporter.scheduleReport(ctx, 500, -5);
            }
        }
    }
    public final EventReporter reporter;
    public final boolean clearFirst;
    public final EventBatch batch;
    public final Context context;
    public FlushTask(EventReporter reporter, boolean clear, EventBatch batch, Context ctx) {
        this.reporter = reporter;
        clearFirst = clear;
        this.batch = batch;
        context = ctx;
    }
}
