/*
 * Stores one event's JSON text in the events table, queues it for upload, then asks the reporter
 * to flush.
 */
package events;

import android.content.ContentValues;
import android.text.TextUtils;

import app.data.db.EventsDbHelper;
import com.android.billingclient.api.AdRuntimeLog;

import java.util.Objects;

public final class SaveEventTask implements Runnable {
    public final EventReporter reporter;
    public final String eventName;

    public SaveEventTask(EventReporter reporter, String eventName) {
        this.reporter = reporter;
        this.eventName = eventName;
    }

    @Override
    public final void run() {
        final EventReporter reporter = this.reporter;
        final String eventName = this.eventName;
        Objects.requireNonNull(reporter);
        // Null or empty text does nothing at all.
        if (!TextUtils.isEmpty(eventName)) {
            EventsDbHelper database = reporter.database;
            long insert = -1;
            if (database != null) {
                // Locks the shared helper so the insert cannot interleave with loading or deleting
                // rows.
                synchronized (database) {
                    if (eventName != null) {
                        try {
                            database.getWritableDatabase();
                            if (database.isDatabaseOpen()) {
                                ContentValues values = new ContentValues(4);
                                values.put("event", eventName);
                                insert = database.database.insert("events", null, values);
                            }
                        } catch (Throwable throwable) {
                            AdRuntimeLog.failure("Exception while saving events: ", throwable);
                        }
                    }
                }
            }
            // The record is queued even when the insert failed or no database exists. The -1
            // failure result becomes id 0, so deleteEvents matches that record by text.
            reporter.pendingEvents.add(new EventRecord(insert == -1 ? 0 : insert, eventName));
            // The flush check runs on this worker thread.
            reporter.flushEvents();
        }
    }
}
