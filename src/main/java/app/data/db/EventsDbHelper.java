/*
 * Opens the eventsReport.db SQLite database at schema version 1 and runs raw SQL against it,
 * returning every result as strings. The helper keeps the most recently obtained database handle
 * in a field, updated on create and whenever a readable or writable database is fetched.
 * isDatabaseOpen and close both act on that stored handle. queryRows opens the database, reads all
 * rows and closes it again in its finally block, so every query pays for a full open and close.
 * onCreate and onUpgrade create or change no tables.
 */
package app.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class EventsDbHelper extends SQLiteOpenHelper {
    public static EventsDbHelper instance;
    public SQLiteDatabase database;

    public EventsDbHelper(Context context) {
        super(context, "eventsReport.db", (SQLiteDatabase.CursorFactory) null, 1);
    }

    public final boolean isDatabaseOpen() {
        SQLiteDatabase db = this.database;
        return db != null && db.isOpen();
    }

    @Override // android.database.sqlite.SQLiteOpenHelper, java.io.Closeable, java.lang.AutoCloseable
    public final synchronized void close() {
        // The guard makes close a no-op before any open, or when the handle is already closed, so
        // a null field is never touched.
        if (isDatabaseOpen()) {
            this.database.close();
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final SQLiteDatabase getReadableDatabase() {
        // Storing the handle here is what lets isDatabaseOpen and close see it.
        SQLiteDatabase readableDatabase = super.getReadableDatabase();
        this.database = readableDatabase;
        return readableDatabase;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase writableDatabase = super.getWritableDatabase();
        this.database = writableDatabase;
        return writableDatabase;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        this.database = db;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // The first row holds the column names, the following rows the values
    public final ArrayList<String[]> queryRows(String sql) {
        ArrayList<String[]> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Called only so that the handle gets stored in the database field; its return value
            // is not used.
            getWritableDatabase();
            if (!isDatabaseOpen()) {
                return arrayList;
            }
            cursor = this.database.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int columnCount = cursor.getColumnCount();
                    // The header row is added just once, before the first data row. An empty
                    // result therefore gives an empty list with no header. Example: two rows of
                    // three columns give three arrays, the names followed by two value rows.
                    if (arrayList.size() == 0) {
                        String[] columnNames = new String[columnCount];
                        for (int i = 0; i < columnCount; i++) {
                            columnNames[i] = cursor.getColumnName(i);
                        }
                        arrayList.add(columnNames);
                    }
                    String[] row = new String[columnCount];
                    for (int i = 0; i < columnCount; i++) {
                        row[i] = cursor.getString(i);
                    }
                    arrayList.add(row);
                } while (cursor.moveToNext());
            }
            return arrayList;
        } catch (Exception e) {
            // Any failure, SQL errors included, is rethrown as an unchecked exception with the
            // cause kept.
            throw new RuntimeException("Query failed", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            // Closes the database after every query, success or failure, so the next call reopens
            // it.
            close();
        }
    }
}
