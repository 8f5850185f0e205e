/*
 * Stores, lists and clears topic_news rows, each of which holds only a news id. Both writes run in
 * a Room transaction inside CoroutinesRoom.execute and return Unit. The read runs outside a
 * transaction with a cancellation signal. The insert and delete adapters are built once in the
 * constructor from the same database and are reused by every call.
 */
package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.TopicNews;

import androidx.room.CoroutinesRoom;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the topic_news table. Each method runs its work through CoroutinesRoom and
 * returns the suspend result.
 */
public final class TopicNewsDaoImpl implements TopicNewsDao {
    /**
     * Shared by all three operations for transactions, queries and the adapters' statements.
     */
    public final RoomDatabase database;
    public final TopicNewsInsertAdapter insertAdapter;
    public final TopicNewsDeleteAdapter deleteAdapter;

    public TopicNewsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new TopicNewsInsertAdapter(database);
        this.deleteAdapter = new TopicNewsDeleteAdapter(database);
    }

    @Override
    public Object clearTopicNews(Continuation<? super Unit> continuation) {
        // The true flag marks this work as a transactional write for CoroutinesRoom.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The shared delete statement is acquired before the transaction begins and
                // released only after endTransaction, so the handle stays held for the whole
                // write.
                SupportSQLiteStatement statement = TopicNewsDaoImpl.this.deleteAdapter.acquire();
                TopicNewsDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    TopicNewsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TopicNewsDaoImpl.this.database.endTransaction();
                    TopicNewsDaoImpl.this.deleteAdapter.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getTopicNews(Continuation<? super List<TopicNews>> continuation) {
        // The query has no bind arguments, hence 0. It is acquired outside the callable and
        // released in the callable's finally block after the cursor is closed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM topic_news", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<TopicNews>>() {
            @Override // java.util.concurrent.Callable
            public List<TopicNews> call() throws Exception {
                Cursor cursor = TopicNewsDaoImpl.this.database.query(statement);
                try {
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int count = cursor.getCount();
                    ArrayList arrayList = new ArrayList(count);
                    // Each row becomes one TopicNews built from news_id alone; an empty table
                    // gives an empty list.
                    while (cursor.moveToNext()) {
                        arrayList.add(new TopicNews(cursor.getLong(newsIdIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertTopicNews(final List<TopicNews> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // All rows are inserted in one transaction, so a failure part way through commits
                // none of them. Because the statement is INSERT OR REPLACE, a conflicting row is
                // replaced rather than failing the batch.
                TopicNewsDaoImpl.this.database.beginTransaction();
                try {
                    TopicNewsDaoImpl.this.insertAdapter.insert(list);
                    TopicNewsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TopicNewsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
