/*
 * Manages a SQLite file holding one events table, with an autoincrement id, an integer version and
 * a text payload per row. Each getReadableDatabase or getWritableDatabase call stores the handle
 * it returns in the database field. isOpen, queryEvents and close all read that field, so a handle
 * must be fetched before isOpen can report true.
 */
package analytics.events;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public final class EventDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Last handle returned by either get method; null until one of them has run.
     */
    public SQLiteDatabase database;

    public EventDatabaseHelper(Context context) {
        super(context, "analysis_report.db", null, 1);
    }

    /**
     * Reads every row of events with no filter; orderBy and limit go straight to SQLite, so a null
     * limit returns all rows. Returns null when the handle is not open.
     */
    public final Cursor queryEvents(String[] columns, String orderBy, String limit) {
        SQLiteDatabase db = getReadableDatabase();
        if (isOpen()) {
            return db.query("events", columns, null, null, null, null, orderBy, limit);
        }
        return null;
    }

    public final boolean isOpen() {
        SQLiteDatabase db = this.database;
        return db != null && db.isOpen();
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        // Storing the handle here is what lets isOpen and close see it; the superclass opens or
        // creates the file and runs onCreate the first time.
        this.database = super.getReadableDatabase();
        return this.database;
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        this.database = super.getWritableDatabase();
        return this.database;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this statement run against a file that already has the table without
        // failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS events (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,version INTEGER,event TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public final synchronized void close() {
        // Calling close before any get method does nothing, because the field is still null.
        if (isOpen()) {
            this.database.close();
        }
    }
}
