/*
 * Room-backed access to follow_news, a table of news_id and media_id pairs: a batch insert, a
 * delete of every row for one media id, and a full clear. Each method hands a Callable to
 * CoroutinesRoom.execute and does its work in its own transaction. The two delete statements are
 * shared; each call acquires one before the transaction and releases it in finally. The insert
 * adapter is reused across calls.
 */
package app.news.dao;

import com.telrenia.android.localnews.model.FollowNews;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FollowNewsDaoImpl implements FollowNewsDao {
    public final RoomDatabase database;

    public final FollowNewsClearer clearAdapter;

    public final FollowNewsMediaDeleter deleteAdapter;

    public final FollowNewsInserter insertAdapter;

    /**
     * Its statement has no placeholders, so deleteAllFollowNews acquires and executes it without
     * binding anything.
     */
    public static final class FollowNewsClearer extends SharedSQLiteStatement {
        public FollowNewsClearer(RoomDatabase AppDatabase) {
            super(AppDatabase);
        }

        @Override // app.lambda.SharedStatement
        public final String createQuery() {
            return "DELETE FROM follow_news";
        }
    }

    /**
     * Has one placeholder, which deleteFollowNewsByType binds to the media id.
     */
    public static final class FollowNewsMediaDeleter extends SharedSQLiteStatement {
        public FollowNewsMediaDeleter(RoomDatabase AppDatabase) {
            super(AppDatabase);
        }

        @Override // app.lambda.SharedStatement
        public final String createQuery() {
            return "DELETE FROM follow_news WHERE media_id =?";
        }
    }

    public static final class FollowNewsInserter extends EntityInsertionAdapter {
        @Override
        public final void bind(SupportSQLiteStatement statement, Object obj) {
            FollowNews followNews = (FollowNews) obj;
            // news_id and media_id fill placeholders 1 and 2 in the order of the column list in
            // createQuery.
            statement.bindLong(1, followNews.getNewsId());
            statement.bindLong(2, followNews.getMediaId());
        }

        @Override
        public final String createQuery() {
            // OR REPLACE makes a row that collides with an existing unique or primary key
            // overwrite that row instead of failing, so the same list can be saved again without
            // error.
            return "INSERT OR REPLACE INTO `follow_news` (`news_id`,`media_id`) VALUES (?,?)";
        }

        public FollowNewsInserter(RoomDatabase AppDatabase) {
            super(AppDatabase);
        }
    }

    public FollowNewsDaoImpl(RoomDatabase AppDatabase) {
        FollowNewsInserter insertAdapter;
        FollowNewsClearer clearAdapter;
        FollowNewsMediaDeleter deleteAdapter;
        this.database = AppDatabase;
        insertAdapter = new FollowNewsInserter(AppDatabase);
        this.insertAdapter = insertAdapter;
        clearAdapter = new FollowNewsClearer(AppDatabase);
        this.clearAdapter = clearAdapter;
        deleteAdapter = new FollowNewsMediaDeleter(AppDatabase);
        this.deleteAdapter = deleteAdapter;
    }

    @Override // app.news.dao.FollowNewsDao
    public final Object deleteAllFollowNews(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                // The statement is taken before the transaction begins and released after the
                // transaction ends, on success and on exception alike.
                SupportSQLiteStatement statement = clearAdapter.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    clearAdapter.release(statement);
                }
            }
        }, continuation);
    }

    @Override // app.news.dao.FollowNewsDao
    public final Object deleteFollowNewsByType(int mediaId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                SupportSQLiteStatement statement = deleteAdapter.acquire();
                statement.bindLong(1, mediaId);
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

    @Override // app.news.dao.FollowNewsDao
    public final Object insertFollowNews(List<FollowNews> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                database.beginTransaction();
                try {
                    FollowNewsDaoImpl.this.insertAdapter.insert(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
