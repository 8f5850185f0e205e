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
        return a0.b_2.d(database, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // The whole list is written between database.c() and database.k(). database.o() is
                // reached only if every insert returns normally, and database.k() runs in every
                // case.
                database.c();
                try {
                    insertAdapter.f(searchNewsList);
                    database.o();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.k();
                }
            }
        }, $completion);
    }

    @Override
    public final Object clearSearchNews(kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return a0.b_2.d(database, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // The statement is taken from deleteAdapter before the database calls. It is
                // handed back through deleteAdapter.d after database.k(), so it is returned even
                // when the delete throws.
                final androidx.sqlite.db.SupportSQLiteStatement stmt = deleteAdapter.a();
                database.c();
                try {
                    stmt.r();
                    database.o();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.k();
                    deleteAdapter.d(stmt);
                }
            }
        }, $completion);
    }
}
