/*
 * Room-backed access to detail_news_req_record: single and batch inserts, plus a delete keyed on
 * detail_news_id and type. Each method hands a Callable to CoroutinesRoom.execute and runs its
 * statement inside a transaction. The constructor creates the inserter and the deleter once, and
 * all calls on this DAO share them; the deleter's compiled statement is acquired and released on
 * each call.
 */
package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.DetailNewsReqRecord;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DetailNewsReqDaoImpl implements DetailNewsReqDao {
    public final RoomDatabase database;

    public final DetailNewsReqDeleter deleteAdapter;

    public final DetailNewsReqInserter insertAdapter;

    /**
     * Compiled once and reused; each acquire must be matched by a release, as updateDetailNewsReq
     * does in its finally block.
     */
    public static final class DetailNewsReqDeleter extends SharedSQLiteStatement {
        public DetailNewsReqDeleter(RoomDatabase AppDatabase) {
            super(AppDatabase);
        }

        @Override // app.lambda.SharedStatement
        public final String createQuery() {
            // Deletes every row matching both values, so rows with the same detail_news_id and
            // another type are kept.
            return "DELETE FROM detail_news_req_record WHERE detail_news_id = ? AND type = ?";
        }
    }

    /**
     * Binds a DetailNewsReqRecord into the four placeholders of createQuery, with the id last.
     */
    public static final class DetailNewsReqInserter extends EntityInsertionAdapter {
        @Override // app.lambda.InsertAdapter
        public final void bind(SupportSQLiteStatement statement, Object obj) {
            DetailNewsReqRecord detailNewsReqRecord = (DetailNewsReqRecord) obj;
            statement.bindLong(1, detailNewsReqRecord.getNewsId());
            statement.bindLong(2, detailNewsReqRecord.getDetailNewsId());
            if (detailNewsReqRecord.getType() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, detailNewsReqRecord.getType());
            }
            statement.bindLong(4, detailNewsReqRecord.getId());
        }

        @Override // app.lambda.InsertAdapter
        public final String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, and SQLite assigns a fresh rowid to a NULL
            // integer primary key; a non-zero id is kept, and OR REPLACE then overwrites the row
            // that already has it, so id 12 rewrites row 12 instead of adding a row.
            return "INSERT OR REPLACE INTO `detail_news_req_record` (`news_id`,`detail_news_id`,`type`,`id`) VALUES (?,?,?,nullif(?, 0))";
        }

        public DetailNewsReqInserter(RoomDatabase AppDatabase) {
            super(AppDatabase);
        }
    }

    public DetailNewsReqDaoImpl(RoomDatabase AppDatabase) {
        DetailNewsReqInserter insertAdapter;
        DetailNewsReqDeleter deleteAdapter;
        this.database = AppDatabase;
        insertAdapter = new DetailNewsReqInserter(AppDatabase);
        this.insertAdapter = insertAdapter;
        deleteAdapter = new DetailNewsReqDeleter(AppDatabase);
        this.deleteAdapter = deleteAdapter;
    }

    @Override
    public final Object insertDetailNewsReq(long newsId, long detailNewsId, String type, Continuation<? super Long> continuation) {
        // Inserts one row through the shared inserter (id 0 gives a new id) and returns its id.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            // java.util.concurrent.Callable
            public final Object call() throws Exception {
                database.beginTransaction();
                try {
                    // The record is built from only newsId, detailNewsId and type;
                    // insertAndReturnId yields the row id SQLite used, which the caller receives
                    // boxed as a Long.
                    long id = DetailNewsReqDaoImpl.this.insertAdapter.insertAndReturnId(new DetailNewsReqRecord(newsId, detailNewsId, type));
                    database.setTransactionSuccessful();
                    return Long.valueOf(id);
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertDetailNewsReqs(List<DetailNewsReqRecord> records, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            // java.util.concurrent.Callable
            public final Object call() throws Exception {
                database.beginTransaction();
                try {
                    DetailNewsReqDaoImpl.this.insertAdapter.insert(records);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateDetailNewsReq(long detailNewsId, String type, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            // java.util.concurrent.Callable
            public final Object call() throws Exception {
                // The statement is acquired and bound before beginTransaction, and the finally
                // block releases it after endTransaction, so it returns to the shared statement
                // even when the delete throws.
                SupportSQLiteStatement statement = deleteAdapter.acquire();
                statement.bindLong(1, detailNewsId);
                // A null type is bound as SQL NULL, and since type = NULL is never true in SQL,
                // such a call deletes nothing.
                if (type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, type);
                }
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAdapter.release(statement);
                }
            }
        }, continuation);
    }
}
