package app.news.dao;

import com.telrenia.android.localnews.model.SearchNews;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 接口实现类
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchNewsDao2 implements SearchNewsDao {
    public final androidx.room.RoomDatabase database;

    public final SearchNewsInsertAdapter insertAdapter;

    public final SearchNewsDeleteAll deleteAdapter;

    public SearchNewsDao2(final androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new SearchNewsInsertAdapter(database);
        this.deleteAdapter = new SearchNewsDeleteAll(database);
        new AtomicBoolean(false);
    }

    @Override
    public final Object insertSearchNews(final List<SearchNews> searchNewsList,
                                         kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // The whole list is written between database.beginTransaction() and database.endTransaction(). database.setTransactionSuccessful() is
                // reached only if every insert returns normally, and database.endTransaction() runs in every
                // case.
                database.beginTransaction();
                try {
                    insertAdapter.insert(searchNewsList);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object clearSearchNews(kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // The statement is taken from deleteAdapter before the database calls. It is
                // handed back through deleteAdapter.release after database.endTransaction(), so it is returned even
                // when the delete throws.
                final androidx.sqlite.db.SupportSQLiteStatement stmt = deleteAdapter.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAdapter.release(stmt);
                }
            }
        }, $completion);
    }
}
