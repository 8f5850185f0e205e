/*
 * Implements TopNewsDao on one RoomDatabase with four operations, each taking a Continuation and
 * run through CoroutinesRoom.execute. The read groups top_news by news_id and maps each row to a
 * TopNews, setting its id afterwards. The three writes each run inside a transaction and use
 * helpers built once in the constructor: an insert adapter, a statement that deletes every row and
 * one that resets the table's id sequence. Shared statements are acquired before the transaction
 * starts and released after it ends.
 */
package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.TopNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("all")
/**
 * 接口实现类
 */
public final class TopNewsDao2 implements TopNewsDao {
    public final androidx.room.RoomDatabase database;

    public final TopNewsInsertAdapter insertAdapter;

    public final TopNewsDeleteAll deleteAdapter;

    public final TopNewsResetSequence resetAdapter;

    public TopNewsDao2(final androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new TopNewsInsertAdapter(database);
        this.deleteAdapter = new TopNewsDeleteAll(database);
        this.resetAdapter = new TopNewsResetSequence(database);
    }

    @Override
    public final Object getTopNews(kotlin.coroutines.Continuation<? super List<TopNews>> $completion) {
        // With SELECT * and GROUP BY news_id but no aggregate, each news_id yields one row, and
        // SQLite takes the id column from one row of that group without a defined choice.
        final String _sql = "SELECT * FROM top_news  Group by news_id";
        // Zero bind arguments, because the SQL has no placeholders.
        final androidx.room.RoomSQLiteQuery roomSqlQuery = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        // Passed to execute so that cancelling the calling coroutine can cancel the running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means the read is not run on Room's transaction dispatcher.
        return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<TopNews>>() {
            @Override
            public List<TopNews> call() throws Exception {
                // Closed before roomSqlQuery.release() in the finally block, so both happen even when
                // mapping throws. An empty table gives an empty list.
                final Cursor _cursor = database.query(roomSqlQuery);
                try {
                    final int _cursorIndexOfNewsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final List<TopNews> _result = new ArrayList<TopNews>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TopNews _item;
                        final long _tmpNewsId;
                        _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                        _item = new TopNews(_tmpNewsId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        // id is not a TopNews constructor argument, so it is set after
                        // construction.
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    roomSqlQuery.release();
                }
            }
        }, $completion);
    }

    @Override
    public final Object insertTopNews(final List<TopNews> topNewsList,
                                      kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // true makes Room run the callable on its transaction dispatcher.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // The whole list goes in between database.beginTransaction() and database.endTransaction(), and database.setTransactionSuccessful()
                // is reached only when every insert succeeds.
                database.beginTransaction();
                try {
                    // An id of 0 becomes NULL through the adapter's nullif, so SQLite assigns one,
                    // and a row that conflicts is replaced.
                    insertAdapter.insert(topNewsList);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object deleteTopNews(kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // Removes every top_news row but leaves the id sequence alone; clearTopNews resets that
        // separately.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // Handed back through deleteAdapter.release after database.endTransaction(), so the statement is
                // returned even on failure.
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAdapter.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAdapter.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public final Object clearTopNews(kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // Executes resetAdapter, not deleteAdapter: it sets the top_news entry in sqlite_sequence
        // to 0 and leaves rows in place. Example: after deleteTopNews empties the table and this
        // runs, the next insert with id 0 receives id 1.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // Uses the same acquire-before, release-after order as deleteTopNews.
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = resetAdapter.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    resetAdapter.release(_stmt);
                }
            }
        }, $completion);
    }
}
