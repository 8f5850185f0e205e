/*
 * SQLite helper for the events table of queued report payloads, with one process-wide instance
 * that EventReporter creates lazily. EventReporter.init creates the table, not onCreate. This
 * class only keeps the open handle and deletes uploaded rows in a single transaction.
 */
package events;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.data.db.EventsDbHelper;
import com.android.billingclient.api.AdRuntimeLog;

import java.util.Collection;

public final class EventDatabase extends EventsDbHelper {
    public static EventDatabase instance;

    public EventDatabase(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // An upgrade discards every stored event; the table comes back on the next init call.
        database.execSQL("DROP TABLE IF EXISTS " + "events");
        this.database = database;
    }

    public final synchronized void deleteEvents(Collection<EventRecord> eventRecords) {
        boolean inTransaction = false;
        try {
            final int size = eventRecords.size();
            getWritableDatabase();

            if (!isDatabaseOpen()) {
                return;
            }
            database.beginTransaction();
            inTransaction = true;
            for (EventRecord eventRecord : eventRecords) {
                if (eventRecord != null) {
                    // Rows saved with a real key are deleted by _id. A record with id 0 was never
                    // persisted, so every row with the same JSON text is deleted instead.
                    if (eventRecord.id != 0) {
                        database.delete("events", "_id=?", new String[] { String.valueOf(eventRecord.id) });
                    } else {
                        database.delete("events", "event=?", new String[] { eventRecord.event });
                    }
                }
            }
            database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AdRuntimeLog.failure("Exception while clear events: ", throwable);
        } finally {
            // If setTransactionSuccessful was not reached, ending the transaction rolls back any
            // deletes already made.
            if (inTransaction) {
                database.endTransaction();
            }
        }
    }
}
