/*
 * Queues analytics event JSON, stores it in the SQLite events table and uploads it in batches.
 * init opens the shared EventDatabase, makes sure the table exists and schedules LoadEventsTask to
 * refill pendingEvents from disk. SaveEventTask appends new records and calls flushEvents, which
 * copies a batch into uploadingEvents and passes it to uploadEvents. The helper's monitor
 * serialises every read, insert and delete. uploader must be set before anything is sent.
 */
package events;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import ad.config.ReportRegister;
import app.ads.AdNetworkHelper;
import app.data.db.EventsDbHelper;
import app.runtime.AppRuntime;
import com.android.billingclient.api.AdRuntimeLog;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jalvator.ads.admanager.log.AdLog;
import reporting.HttpClient;
import reporting.RequestSigner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventReporter implements EventUploader.UploadCallback {

    public EventUploader uploader;
    public EventDatabase database;

    /**
     * Serves flushEvents as an in-flight guard: only the caller whose compareAndSet succeeds
     * builds a batch, and only the failure paths in this class clear it.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Both the minimum pending count that starts a flush and the cap on records in one upload.
     */
    public int batchSize = 5;
    public final ConcurrentLinkedQueue<EventRecord> pendingEvents = new ConcurrentLinkedQueue<>();
    public final ConcurrentLinkedQueue<EventRecord> uploadingEvents = new ConcurrentLinkedQueue<>();

    public static final class Holder {
        public static final EventReporter INSTANCE = new EventReporter();
    }

    public final void init(Context context) {
        if (database == null) {
            EventDatabase eventDatabase;
            synchronized (EventDatabase.class) {
                // Creation is checked under the class lock, so concurrent init calls still share
                // one helper.
                if (EventDatabase.instance == null) {
                    EventDatabase.instance = new EventDatabase(context);
                }
                eventDatabase = EventDatabase.instance;
            }
            Objects.requireNonNull(eventDatabase);
            try {
                eventDatabase.getWritableDatabase();
                // Creates the table with an autoincrement _id and one event column; failures are
                // swallowed and init carries on.
                eventDatabase.database.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (_id INTEGER PRIMARY KEY AUTOINCREMENT,%s)",
                        "events", "event"));
            } catch (Exception ignored) {
            }
            database = eventDatabase;
        }
        // Loading runs on the pool, so pendingEvents may still be empty when init returns.
        EventExecutor.execute(new LoadEventsTask());
    }

    public final boolean uploadEvents(final Collection<EventRecord> events) throws Exception {
        if (uploader != null) {
            final JsonArray outboundEvents = new JsonArray();
            try {
                for (EventRecord eventRecord : events) {
                    // Null or empty records are skipped, but a string that is not a JSON object
                    // throws, and then the whole batch returns false.
                    if (eventRecord != null && !TextUtils.isEmpty(eventRecord.event)) {
                        outboundEvents.add(JsonParser.parseString(eventRecord.event).getAsJsonObject());
                    }
                }
                final String bodyJsonStr = new RequestSigner().buildBody(outboundEvents);

                ReportRegister register = ReportRegister.instance;
                AdLog.e("h", "onUploadEvents: " + bodyJsonStr);
                HttpClient.sendPost(bodyJsonStr, AppRuntime.getInstance().reportUrl, new ad.config.UploadResponseHandler(this, events));
                // True means only that a body was built and the request handed off, not that the
                // server accepted it; the response goes to UploadResponseHandler with the same
                // collection.
                return bodyJsonStr != null;
            } catch (Exception exception) {
                // A failed request counts as not uploaded.
            }
        }
        return false;
    }

    public final void flushEvents() {
        final int size = pendingEvents.size();
        // With batchSize 5, four pending events wait; the fifth queued event starts an attempt.
        if (size < batchSize) {
            return;
        }
        if (uploader == null || !AdNetworkHelper.isNetworkAvailable()) {
            return;
        }

        try {
            if (pendingEvents.isEmpty()) {
                return;
            }

            if (!initialized.compareAndSet(false, true)) {
                return;
            }
            int counter = 0;
            // Fills only the room left in the batch. With 2 records already uploading, 3 are
            // copied from the head of pendingEvents, which keeps them until an upload succeeds.
            int freeSlots = batchSize - uploadingEvents.size();
            if (freeSlots > 0) {
                final Iterator<EventRecord> iterator = pendingEvents.iterator();
                while (counter++ < freeSlots && iterator.hasNext()) {
                    final EventRecord eventRecord = iterator.next();
                    uploadingEvents.add(eventRecord);
                }
            }
            if (uploadingEvents.isEmpty()) {
                initialized.set(false);
                return;
            }

            final boolean uploaded = uploadEvents(uploadingEvents);
            if (!uploaded) {
                initialized.set(false);
            } else {
                // EventRecord does not override equals, so records are removed by identity.
                pendingEvents.removeAll(uploadingEvents);
                AdRuntimeLog.progress("uploadEvents #### remove reportEvents, left events: " + pendingEvents.size());
            }
        } catch (Exception ex) {
            initialized.set(false);
            ex.getMessage();
        }
    }

    public final class LoadEventsTask implements Runnable {

        @Override
        public final void run() {
            EventReporter reporter = EventReporter.this;
            EventsDbHelper eventsDb = reporter.database;
            if (eventsDb != null) {
                ConcurrentLinkedQueue<EventRecord> events = reporter.pendingEvents;
                ArrayList<EventRecord> list;
                // This is the same monitor that SaveEventTask and deleteEvents use, so loading
                // never interleaves with inserts or deletes.
                synchronized (eventsDb) {
                    list = new ArrayList<>();
                    Cursor cursor = null;
                    try {
                        eventsDb.getReadableDatabase();
                        if (eventsDb.isDatabaseOpen()) {
                            AdRuntimeLog.progress("loadEvents start...");
                            cursor = eventsDb.database.query("events", null, null, null, null, null, null);
                            if (cursor.getCount() > 0) {
                                AdRuntimeLog.progress("cursor.getCount() > 0");
                                cursor.moveToFirst();
                                while (!cursor.isAfterLast()) {
                                    String event = cursor.getString(cursor.getColumnIndex("event"));
                                    // Rows with empty JSON are skipped; each kept row carries its
                                    // _id so a later delete can target it.
                                    if (!TextUtils.isEmpty(event)) {
                                        long id = cursor.getLong(cursor.getColumnIndex("_id"));
                                        list.add(new EventRecord(id, event));
                                    }
                                    cursor.moveToNext();
                                }
                                cursor.close();
                            }
                        }
                    } catch (Throwable throwable) {
                        AdRuntimeLog.failure("Exception while loading events: ", throwable);
                    } finally {
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                    list.size();
                }
                // Added outside the lock; this task does not call flushEvents.
                events.addAll(list);
            }
        }
    }
}
