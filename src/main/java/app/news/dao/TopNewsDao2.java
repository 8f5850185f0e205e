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
    public final g1.n0_2 database;

    public final TopNewsInsertAdapter insertAdapter;

    public final TopNewsDeleteAll deleteAdapter;

    public final TopNewsResetSequence resetAdapter;

    /**
     * Three statement holders share one database, and each DAO method below uses exactly one of
     * them.
     */
    public TopNewsDao2(final g1.n0_2 database) {
        this.database = database;
        this.insertAdapter = new TopNewsInsertAdapter(database);
        this.deleteAdapter = new TopNewsDeleteAll(database);
        this.resetAdapter = new TopNewsResetSequence(database);
    }

    @Override
    public final Object getTopNews(xl.d_2<? super List<TopNews>> $completion) {
        // GROUP BY news_id returns one row per news id. With SELECT *, SQLite takes id from one of
        // the grouped rows, so which duplicate's id comes back is not fixed.
        final String _sql = "SELECT * FROM top_news  Group by news_id";
        final g1.s0_2 roomSqlQuery = g1.s0_2.c(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return a0.b_2.c(database, _cancellationSignal, new Callable<List<TopNews>>() {
            @Override
            public List<TopNews> call() throws Exception {
                // Closed before roomSqlQuery.e() in the finally block, so both happen even when
                // mapping throws. An empty table gives an empty list.
                final Cursor _cursor = database.n(roomSqlQuery);
                try {
                    final int _cursorIndexOfNewsId = j1.b_2.a(_cursor, "news_id");
                    final int _cursorIndexOfId = j1.b_2.a(_cursor, "id");
                    final List<TopNews> _result = new ArrayList<TopNews>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TopNews _item;
                        final long _tmpNewsId;
                        _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                        _item = new TopNews(_tmpNewsId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    roomSqlQuery.e();
                }
            }
        }, $completion);
    }

    @Override
    public final Object insertTopNews(final List<TopNews> topNewsList,
                                      xl.d_2<? super ul.j_2> $completion) {
        return a0.b_2.d(database, new Callable<ul.j_2>() {
            @Override
            public ul.j_2 call() throws Exception {
                // The whole list goes in between database.c() and database.k(), and database.o()
                // is reached only when every insert succeeds.
                database.c();
                try {
                    insertAdapter.f(topNewsList);
                    database.o();
                    return ul.j_2.a;
                } finally {
                    database.k();
                }
            }
        }, $completion);
    }

    @Override
    public final Object deleteTopNews(xl.d_2<? super ul.j_2> $completion) {
        return a0.b_2.d(database, new Callable<ul.j_2>() {
            @Override
            public ul.j_2 call() throws Exception {
                // Handed back through deleteAdapter.d after database.k(), so the statement is
                // returned even on failure.
                final l1.f_2 _stmt = deleteAdapter.a();
                database.c();
                try {
                    _stmt.r();
                    database.o();
                    return ul.j_2.a;
                } finally {
                    database.k();
                    deleteAdapter.d(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * This does not delete any rows; it only sets the top_news counter in sqlite_sequence to 0.
     * Run deleteTopNews first if new ids should start again from 1.
     */
    @Override
    public final Object clearTopNews(xl.d_2<? super ul.j_2> $completion) {
        return a0.b_2.d(database, new Callable<ul.j_2>() {
            @Override
            public ul.j_2 call() throws Exception {
                final l1.f_2 _stmt = resetAdapter.a();
                database.c();
                try {
                    _stmt.r();
                    database.o();
                    return ul.j_2.a;
                } finally {
                    database.k();
                    resetAdapter.d(_stmt);
                }
            }
        }, $completion);
    }
}
