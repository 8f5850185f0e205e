/*
 * Writes single event strings as rows in the events table and returns an EventRecord with the
 * payload, version and new row id. It owns one EventDatabaseHelper, which EventQueue reaches
 * through the database field to query and delete the same rows.
 */
package analytics.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

public final class EventLogger {
    /**
     * Projection used by EventQueue when it reads stored rows back into records.
     */
    public static final String[] eventColumns = {BaseColumns._ID, "event", "version"};
    public static final String[] countColumns = {"count(*)"};
    public final EventDatabaseHelper database;

    public EventLogger(Context context) {
        this.database = new EventDatabaseHelper(context);
    }

    // Stores the event and returns a record holding the new row id, or an empty id if the insert failed.
    public final EventRecord logEvent(String event, int version) {
        // A null or empty payload returns null and touches no storage.
        if (!TextUtils.isEmpty(event)) {
            String id = "";
            try {
                ContentValues values = null;
                if (event != null) {
                    values = new ContentValues(2);
                    values.put("event", event);
                    values.put("version", version);
                }
                EventDatabaseHelper helper = this.database;
                SQLiteDatabase db = helper.getWritableDatabase();
                long _id = -1;
                // If the handle is not open, _id stays -1, so no insert is tried and the id stays
                // empty.
                if (helper.isOpen()) {
                    _id = db.insertOrThrow("events", null, values);
                }
                if (_id != -1) {
                    id = String.valueOf(_id);
                }
            } catch (Throwable throwable) {
            }
            // Errors are swallowed above, so a failed write still yields a record; deleteEvents
            // later skips it because its rowId is empty.
            EventRecord record = new EventRecord();
            record.version = version;
            record.event = event;
            record.rowId = id;
            return record;
        }
        return null;
    }
}
