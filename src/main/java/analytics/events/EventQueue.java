/*
 * Buffers event payloads in memory and in the database, and hands them out in small batches.
 * enqueue stores each event through the logger when one is set, then puts the record at the front
 * of pendingEvents, capped at 200 entries. takeBatch returns the same cachedBatch until its size
 * is zero; otherwise it takes up to five matching records from pendingEvents, refilling from the
 * database first when the list is empty. deleteEvents removes stored rows by id once their records
 * are handled.
 */
package analytics.events;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.events.EventBatch;

public final class EventQueue {
    /**
     * Newest first: enqueue inserts at index 0, so takeBatch's scan starts with the most recently
     * added entries.
     */
    public final LinkedList<EventRecord> pendingEvents = new LinkedList<>();
    public long lastFlushTime = 0;
    public EventLogger logger;
    public NetworkChangeListener networkListener;
    public int version;
    /**
     * volatile, so a batch set on one thread is visible to readers on another; takeBatch only ever
     * sets it to a non-empty batch.
     */
    public volatile EventBatch cachedBatch = null;

    public final boolean enqueue(JsonElement event) {
        try {
            String str = event.toString();
            EventRecord record = null;
            if (logger != null) {
                record = logger.logEvent(str, version);
            } else {
                record = new EventRecord();
                record.version = version;
                record.event = str;
            }

            // At 201 entries, the oldest record at the tail leaves memory, but its row, if one was
            // written, stays in the table.
            pendingEvents.add(0, record);
            if (pendingEvents.size() > 200) { // max cached events 200
                pendingEvents.removeLast();
            }

            return true;
        } catch (Throwable e) {
            // Any failure, such as a null event throwing on toString, is printed and reported as
            // false, and nothing is added.
            e.printStackTrace();
        }
        return false;
    }

    public final void deleteEvents(List<EventRecord> events) {
        // Does nothing without a logger, or with a null or empty list.
        if (logger != null && events != null && events.size() > 0) {
            List<String> ids = new ArrayList<>(events.size());
            for (EventRecord event : events) {
                // Records without a row id were never written, so they have no row to delete.
                if (!TextUtils.isEmpty(event.rowId)) {
                    ids.add(event.rowId);
                }
            }

            try {
                // For ids 4, 7 and 9, this builds "_id IN (4,7,9)".
                StringBuilder idBuilder = new StringBuilder(BaseColumns._ID).append(" IN (");
                for (int i = 0; i < ids.size(); i++) {
                    if (i > 0) {
                        idBuilder.append(",");
                    }
                    idBuilder.append(ids.get(i));
                }

                String where = idBuilder.append(")").toString();
                // Uses the logger's helper, so the delete reaches the same table the rows were
                // inserted into.
                EventDatabaseHelper helper = logger.database;
                SQLiteDatabase db = helper.getWritableDatabase();
                if (helper.isOpen()) {
                    db.beginTransaction();
                    try {
                        db.delete("events", where, null);
                    } finally {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }
            } catch (Throwable throwable) {
            }
        }
    }

    // Returns the cached batch while it still holds events, else collects up to 5 queued events sharing the first event's version.
    public final EventBatch takeBatch() {
        EventBatch current = cachedBatch;
        // A null cached batch counts as size zero, so the method goes on to build a new one.
        if ((current == null ? 0 : current.size()) > 0) {
            return cachedBatch;
        }

        if (pendingEvents.size() == 0) {
            // Returns null only when the list is empty and the refill adds nothing.
            if (!refillFromDatabase()) {
                return null;
            }
        }

        EventBatch batch = null;
        try {
            // getFirst is the newest record, and its version seeds the batch; any failure here
            // leaves batch null, and null is returned.
            int version = pendingEvents.getFirst().version;
            batch = new EventBatch(version);
        } catch (Throwable throwable) {
        }

        if (batch != null) {
            try {
                Iterator<EventRecord> iter = pendingEvents.iterator();
                // Scans the whole list, not just its head, and stops once five records are taken.
                // For versions [2,1,2,2] and a batch whose priority is 2, the first, third and
                // fourth records are taken and the 1 stays queued.
                while (iter.hasNext() && batch.size() < 5) {
                    EventRecord record = iter.next();
                    boolean matched = false;
                    if (record != null && record.version == batch.priority) {
                        batch.events.add(record);
                        matched = true;
                    }

                    if (matched) {
                        // Removing through the iterator lets the list change during the scan
                        // without a ConcurrentModificationException.
                        iter.remove();
                    }
                }
            } catch (Throwable throwable) {
            }
        }

        // Only a batch that holds events is cached, so an empty batch is returned but rebuilt on
        // the next call.
        if (!EventBatch.isEmpty(batch)) {
            cachedBatch = batch;
        }

        return batch;
    }

    public final boolean refillFromDatabase() {
        // Room left under the 200 cap: with 150 records in memory, at most 50 rows are read, and
        // at zero or less nothing is loaded.
        int min = 200 - pendingEvents.size();
        List<EventRecord> events = Collections.emptyList();
        if (logger != null && min > 0) {
            Cursor cursor = null;
            try {
                // Highest version first, then newest id, so after loading, the record at the head
                // carries the highest stored version, and takeBatch then uses that version for its
                // batch.
                cursor = logger.database.queryEvents(EventLogger.eventColumns, "version DESC, " + BaseColumns._ID + " DESC", min > 0 ? String.valueOf(min) : null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        events = new ArrayList<>();
                        cursor.moveToFirst();

                        while (!cursor.isAfterLast()) {
                            String event = cursor.getString(cursor.getColumnIndex("event"));
                            int version = cursor.getInt(cursor.getColumnIndex("version"));
                            String rowId = cursor.getString(cursor.getColumnIndex(BaseColumns._ID));
                            EventRecord record = new EventRecord();
                            record.event = event;
                            record.version = version;
                            record.rowId = rowId;
                            events.add(record);
                            cursor.moveToNext();
                        }

                        cursor.close();
                        // addAll returns true when at least one record was added, which tells
                        // takeBatch to go on.
                        return pendingEvents.addAll(0, events);
                    }
                } else {
                    // A null cursor means the handle was not open; adding the empty list returns
                    // false.
                    return pendingEvents.addAll(0, events);
                }
            } catch (Throwable throwable) {
                // A read error throws away any partly built list, so nothing half-read is queued
                // and the method returns false.
                events = Collections.emptyList();
            } finally {
                // Closes the cursor on the error path and on any path that did not close it above.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }

            }
        }

        return pendingEvents.addAll(0, events);
    }
}
