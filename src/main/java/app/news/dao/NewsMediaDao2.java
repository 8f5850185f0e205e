/*
 * Implements NewsMediaDao for the news_media table of one RoomDatabase. Each write wraps one
 * adapter call or shared statement in begin, mark-successful and end transaction steps inside a
 * Callable, which CoroutinesRoom.execute runs while the caller suspends. Suspending and Flow reads
 * acquire a pooled RoomSQLiteQuery, bind its arguments, map cursor rows to values in a Callable
 * and close the cursor; the paging read hands its query to NewsMediaPagingSource instead. The
 * statement helpers built in the constructor are shared fields, so each use pairs acquire with
 * release. updateNewsMediaFlag and insertOrUpdateDelete build on other calls, and mergeNewsMedia
 * combines two records in memory.
 */
package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.NewsMedia;

import androidx.paging.PagingSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NewsMediaDao2 implements NewsMediaDao {
    /**
     * The database that every helper below is built on and every Callable queries; it also
     * supplies the transactions the write methods open and close.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Runs INSERT OR REPLACE for one record or a list and is used by insertNewsMedia and
     * insertOneMedia. A record that collides with a stored row on a unique key replaces that whole
     * row, follow and insert_time included.
     */
    public final NewsMediaInsertAdapter insertAdapter;
    /**
     * Binds all 21 columns plus the media_id for the WHERE clause; deleteNewsMedia is its only
     * caller here.
     */
    public final NewsMediaUpdateAdapter updateAdapter;
    /**
     * Holds the DELETE keyed on media_id; deleteNewsMediaById binds one id into it.
     */
    public final NewsMediaDeleteQuery deleteMediaQuery;
    public final NewsMediaDeleteAllQuery deleteAllQuery;
    /**
     * Sets follow to 0 on every row and takes no parameters; clearNewsMedia is its caller.
     */
    public final NewsMediaClearFollowQuery clearFollowQuery;
    /**
     * Takes follow, insert_time and media_id in that order; only updateNewsMediaRange binds it.
     */
    public final NewsMediaUpdateFollowQuery updateFollowQuery;

    /**
     * Every helper is given this same database, so their statements take part in the transactions
     * that the write methods open on it.
     */
    public NewsMediaDao2(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new NewsMediaInsertAdapter(database);
        new AtomicBoolean(false);
        this.updateAdapter = new NewsMediaUpdateAdapter(database);
        this.deleteMediaQuery = new NewsMediaDeleteQuery(database);
        this.deleteAllQuery = new NewsMediaDeleteAllQuery(database);
        new AtomicBoolean(false);
        this.clearFollowQuery = new NewsMediaClearFollowQuery(database);
        this.updateFollowQuery = new NewsMediaUpdateFollowQuery(database);
    }

    /**
     * Inserts a whole list as one unit: the Callable opens one transaction around the adapter's
     * loop, so if any record fails, the records this call has already written are rolled back with
     * it. Because the SQL is INSERT OR REPLACE, a record that clashes with an existing row on a
     * unique key replaces that row rather than raising a constraint error.
     */
    @Override
    public final Object insertNewsMedia(List<NewsMedia> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                // The write sits between database.beginTransaction() and database.endTransaction(). database.setTransactionSuccessful() is reached
                // only when the write returned without throwing, while k() in finally runs on
                // every path. Any step added after o() and before the return still runs inside
                // this pair.
                NewsMediaDao2.this.database.beginTransaction();
                try {
                    // An empty list writes nothing, yet the transaction still opens and commits,
                    // so calling with no records is not an error.
                    NewsMediaDao2.this.insertAdapter.insert(list);
                    NewsMediaDao2.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    NewsMediaDao2.this.database.endTransaction();
                }
            }
        };
        // The callable is not run here. It is handed to CoroutinesRoom.execute with the continuation, and
        // whatever that call returns goes straight back to the caller.
        return androidx.room.CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Single-record form of insertNewsMedia with the same transaction shape. It is the insert
     * branch of updateNewsMediaFlag, which looks only at whether the value returned here is the
     * suspended marker.
     */
    public final Object insertOneMedia(NewsMedia newsMedia, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable insert = new Callable() {
            @Override
            public final Object call() throws Exception {
                // beginTransaction sits outside the try so that endTransaction is reached only
                // once a transaction exists. If insert throws, setTransactionSuccessful is skipped
                // and endTransaction rolls the row back before the exception reaches the caller.
                NewsMediaDao2.this.database.beginTransaction();
                try {
                    NewsMediaDao2.this.insertAdapter.insert(newsMedia);
                    NewsMediaDao2.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    NewsMediaDao2.this.database.endTransaction();
                }
            }
        };
        // The true argument makes Room treat the Callable as a write inside a transaction. The
        // value returned is Unit once the write is done, or the suspended marker while the
        // coroutine waits.
        return androidx.room.CoroutinesRoom.execute(this.database, true, insert, continuation);
    }

    /**
     * Removes every news_media row with one DELETE. On a table that is already empty it changes
     * zero rows and still commits without error.
     */
    @Override
    public final Object deleteAllNewsMedia(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                // The statement is taken before c() and handed back through deleteAllQuery.release in
                // finally, after k(). It is returned even when the delete throws.
                androidx.sqlite.db.SupportSQLiteStatement statement = NewsMediaDao2.this.deleteAllQuery.acquire();
                NewsMediaDao2.this.database.beginTransaction();
                try {
                    // The changed-row count that executeUpdateDelete returns is discarded, so
                    // callers learn nothing about how many rows went away.
                    statement.executeUpdateDelete();
                    NewsMediaDao2.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    NewsMediaDao2.this.database.endTransaction();
                    NewsMediaDao2.this.deleteAllQuery.release(statement);
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * catId is compared with media_id, not with any category column. An id with no matching row
     * deletes nothing, and the transaction still commits.
     */
    @Override
    public final Object deleteNewsMediaById(final int catId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                // acquire may hand back the same compiled statement an earlier call used. For that
                // reason the id is bound afresh at position 1, the only placeholder, before the
                // transaction opens, and the statement goes back through release in finally.
                androidx.sqlite.db.SupportSQLiteStatement statement = NewsMediaDao2.this.deleteMediaQuery.acquire();
                statement.bindLong(1, catId);
                NewsMediaDao2.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    NewsMediaDao2.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    NewsMediaDao2.this.database.endTransaction();
                    NewsMediaDao2.this.deleteMediaQuery.release(statement);
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Sets follow to 0 on all rows in one statement. Afterwards getAllNewsMediaSnapshot and
     * getAllNewsMediaOrdered, which both filter on follow = 1, return empty lists until some write
     * sets follow back to 1. Meanwhile observeAllNewsMedia can now include any row that also has
     * category_recommend 1 and status 1.
     */
    @Override
    public final Object clearNewsMedia(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                androidx.sqlite.db.SupportSQLiteStatement statement = NewsMediaDao2.this.clearFollowQuery.acquire();
                NewsMediaDao2.this.database.beginTransaction();
                try {
                    // The statement has no placeholders, so nothing is bound between acquire and
                    // this call.
                    statement.executeUpdateDelete();
                    NewsMediaDao2.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    NewsMediaDao2.this.database.endTransaction();
                    NewsMediaDao2.this.clearFollowQuery.release(statement);
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Every record in all is bound through updateAdapter, whose SQL is UPDATE OR REPLACE on the
     * row with the record's media_id, so all 21 columns of that row are overwritten with the
     * record's values. A record whose media_id matches no row changes nothing. All records share
     * one transaction, so a failure undoes the records before it.
     */
    @Override
    public final Object deleteNewsMedia(final NewsMedia[] all, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                NewsMediaDao2.this.database.beginTransaction();
                try {
                    // handleMultiple binds and runs the statement once per array element; an empty
                    // array runs it zero times.
                    NewsMediaDao2.this.updateAdapter.handleMultiple(all);
                    NewsMediaDao2.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    NewsMediaDao2.this.database.endTransaction();
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Updates one row: isSub goes to follow at position 1, time goes to insert_time at position 2,
     * and catId is matched against media_id at position 3. For example, catId 42, isSub 1 and a
     * null time set follow = 1 and insert_time = NULL on media 42. In getAllNewsMediaSnapshot that
     * row then sorts after every row with a time, because NULL is the lowest value in SQLite
     * ordering.
     */
    @Override
    public final Object updateNewsMediaRange(final int catId, final int isSub, final String time, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                androidx.sqlite.db.SupportSQLiteStatement statement = NewsMediaDao2.this.updateFollowQuery.acquire();
                statement.bindLong(1, isSub);
                // A null time is bound with bindNull, so insert_time becomes SQL NULL instead of
                // null being passed to bindString.
                if (time == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, time);
                }
                // The positions follow the order of the placeholders in follow, insert_time and
                // then media_id. Swapping 1 and 3 would write the id into follow and match the row
                // by the follow value.
                statement.bindLong(3, catId);
                NewsMediaDao2.this.database.beginTransaction();
                try {
                    // If no row has that media_id, nothing changes and the transaction still
                    // commits.
                    statement.executeUpdateDelete();
                    NewsMediaDao2.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    NewsMediaDao2.this.database.endTransaction();
                    NewsMediaDao2.this.updateFollowQuery.release(statement);
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Builds a name search for paging. The keyword is wrapped as '%' || ? || '%', so keyword ab
     * becomes the pattern %ab% and matches any name containing ab; SQLite's LIKE ignores case for
     * ASCII letters by default. Only rows with status 1 and a name longer than zero characters are
     * kept, highest order_num first. The method does not suspend: the query runs later, when pages
     * are loaded.
     */
    @Override
    public final PagingSource<Integer, NewsMedia> getNewsMediaPagingSource(final String keyword) {
        // The 1 passed to acquire is the placeholder count and matches the single ? in the SQL.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE name like '%' || ? || '%' and status = 1 and LENGTH(name) > 0 order by order_num desc", 1);
        // With a null keyword the concatenation is NULL, name LIKE NULL is never true, and every
        // page is empty. An empty keyword gives %% and matches every non-empty name.
        if (keyword == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, keyword);
        }
        // The table name tells Room's LimitOffsetPagingSource which table to watch. A write to
        // news_media invalidates this source, and the pager then asks for a new one.
        return new NewsMediaPagingSource(query, this.database, "news_media");
    }

    /**
     * Looks up one row by media_id. Only the first cursor row is read; when no row matches, the
     * suspending call yields null rather than throwing.
     */
    @Override
    public final Object getNewsMediaById(final int mediaId, kotlin.coroutines.Continuation<? super NewsMedia> continuation) {
        // acquire takes a pooled RoomSQLiteQuery sized for one argument, and the release in the
        // Callable's finally hands it back once the read is over.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE media_id=?", 1);
        CancellationSignal signal = com.google.android.material.datepicker.f_2.a(query, 1, mediaId);
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                // The cursor is opened only when CoroutinesRoom runs the Callable, not when
                // getNewsMediaById itself is called.
                Cursor cursor = NewsMediaDao2.this.database.query(query);
                NewsMedia result;
                try {
                    // All 21 indices are looked up by name before the first row is read, so the
                    // column order of SELECT * does not matter. An absent column makes
                    // getColumnIndexOrThrow throw, and the finally still closes the cursor.
                    int mediaIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int categoryTopIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
                    int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int iconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
                    int homeUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
                    int aboutIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "about");
                    int contactIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
                    int orderNumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
                    int recommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
                    int recommendOrderNumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
                    int showFlagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
                    int followIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "follow");
                    int localeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locale");
                    int insertTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
                    int countryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area1");
                    int provinceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area2");
                    int cityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area3");
                    int categoryRecommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int sequenceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                    result = null;
                    // moveToFirst is false on an empty result, which leaves result null; any rows
                    // after the first are ignored.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(mediaIdIndex);
                        // Text columns are read through isNull, so SQL NULL stays null in the
                        // record; integer columns go straight to getInt.
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int categoryTopId = cursor.getInt(categoryTopIdIndex);
                        int categoryId = cursor.getInt(categoryIdIndex);
                        String iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                        String homeUrl = cursor.isNull(homeUrlIndex) ? null : cursor.getString(homeUrlIndex);
                        String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
                        String contact = cursor.isNull(contactIndex) ? null : cursor.getString(contactIndex);
                        int orderNum = cursor.getInt(orderNumIndex);
                        int recommend = cursor.getInt(recommendIndex);
                        int recommendOrderNum = cursor.getInt(recommendOrderNumIndex);
                        int showFlag = cursor.getInt(showFlagIndex);
                        int follow = cursor.getInt(followIndex);
                        String locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                        String insertTime = cursor.isNull(insertTimeIndex) ? null : cursor.getString(insertTimeIndex);
                        // area1, area2 and area3 are read into country, province and city, in that
                        // order.
                        String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                        String province = cursor.isNull(provinceIndex) ? null : cursor.getString(provinceIndex);
                        String city = cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex);
                        int categoryRecommend = cursor.getInt(categoryRecommendIndex);
                        int status = cursor.getInt(statusIndex);
                        int sequence = cursor.getInt(sequenceIndex);
                        // The 21 arguments follow the same column order as the INSERT in
                        // NewsMediaInsertAdapter, so each read can be checked against that
                        // statement position by position.
                        result = new NewsMedia(id, name, categoryTopId, categoryId, iconUrl, homeUrl, about, contact, orderNum,
                                recommend, recommendOrderNum, showFlag, follow, locale, insertTime, country, province, city,
                                categoryRecommend, status, sequence);
                    }
                } finally {
                    // Both calls run on every path. The cursor is closed and query.release() is called
                    // after it even when reading a row throws.
                    cursor.close();
                    query.release();
                }
                return result;
            }
        };
        // Reads go through CoroutinesRoom.execute with a CancellationSignal, while writes go through CoroutinesRoom.execute
        // without one.
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * Reads every news_media row with no filter and no ORDER BY, so the list order is whatever
     * SQLite returns. An empty table gives an empty list, not null.
     */
    @Override
    public final Object getAllNewsMedia(kotlin.coroutines.Continuation<? super List<NewsMedia>> continuation) {
        // The query has 0 arguments, so nothing is bound before the Callable runs.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM news_media", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                Cursor cursor = NewsMediaDao2.this.database.query(query);
                ArrayList<NewsMedia> list;
                try {
                    int mediaIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int categoryTopIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
                    int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int iconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
                    int homeUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
                    int aboutIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "about");
                    int contactIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
                    int orderNumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
                    int recommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
                    int recommendOrderNumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
                    int showFlagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
                    int followIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "follow");
                    int localeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locale");
                    int insertTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
                    int countryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area1");
                    int provinceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area2");
                    int cityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area3");
                    int categoryRecommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int sequenceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                    // The list is sized from getCount before any row is read; for 500 rows it
                    // starts at capacity 500 and does not grow while it fills.
                    list = new ArrayList<>(cursor.getCount());
                    // A new cursor sits before the first row, so the first moveToNext lands on row
                    // 0, and the loop ends when moveToNext returns false after the last row.
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(mediaIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int categoryTopId = cursor.getInt(categoryTopIdIndex);
                        int categoryId = cursor.getInt(categoryIdIndex);
                        String iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                        String homeUrl = cursor.isNull(homeUrlIndex) ? null : cursor.getString(homeUrlIndex);
                        String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
                        String contact = cursor.isNull(contactIndex) ? null : cursor.getString(contactIndex);
                        int orderNum = cursor.getInt(orderNumIndex);
                        int recommend = cursor.getInt(recommendIndex);
                        int recommendOrderNum = cursor.getInt(recommendOrderNumIndex);
                        int showFlag = cursor.getInt(showFlagIndex);
                        int follow = cursor.getInt(followIndex);
                        String locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                        String insertTime = cursor.isNull(insertTimeIndex) ? null : cursor.getString(insertTimeIndex);
                        String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                        String province = cursor.isNull(provinceIndex) ? null : cursor.getString(provinceIndex);
                        String city = cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex);
                        int categoryRecommend = cursor.getInt(categoryRecommendIndex);
                        int status = cursor.getInt(statusIndex);
                        int sequence = cursor.getInt(sequenceIndex);
                        // Each row becomes its own NewsMedia, so the returned list keeps no link
                        // to the cursor, which is closed right after the loop.
                        list.add(new NewsMedia(id, name, categoryTopId, categoryId, iconUrl, homeUrl, about, contact, orderNum,
                                recommend, recommendOrderNum, showFlag, follow, locale, insertTime, country, province, city,
                                categoryRecommend, status, sequence));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * Returns only followed rows, those with follow = 1, ordered by insert_time from high to low.
     * updateNewsMediaRange binds insert_time as a string. Rows whose insert_time is NULL come
     * last, because NULL is the lowest value in SQLite ordering.
     */
    @Override
    public final Object getAllNewsMediaSnapshot(kotlin.coroutines.Continuation<? super List<NewsMedia>> continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE follow = 1 order by insert_time desc", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                Cursor cursor = NewsMediaDao2.this.database.query(query);
                ArrayList<NewsMedia> list;
                try {
                    int mediaIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int categoryTopIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
                    int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int iconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
                    int homeUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
                    int aboutIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "about");
                    int contactIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
                    int orderNumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
                    int recommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
                    int recommendOrderNumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
                    int showFlagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
                    int followIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "follow");
                    int localeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locale");
                    int insertTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
                    int countryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area1");
                    int provinceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area2");
                    int cityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area3");
                    int categoryRecommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int sequenceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                    // This is the same mapping as in getAllNewsMedia, applied only to the filtered
                    // rows; an empty result still gives an empty list.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(mediaIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int categoryTopId = cursor.getInt(categoryTopIdIndex);
                        int categoryId = cursor.getInt(categoryIdIndex);
                        String iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                        String homeUrl = cursor.isNull(homeUrlIndex) ? null : cursor.getString(homeUrlIndex);
                        String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
                        String contact = cursor.isNull(contactIndex) ? null : cursor.getString(contactIndex);
                        int orderNum = cursor.getInt(orderNumIndex);
                        int recommend = cursor.getInt(recommendIndex);
                        int recommendOrderNum = cursor.getInt(recommendOrderNumIndex);
                        int showFlag = cursor.getInt(showFlagIndex);
                        int follow = cursor.getInt(followIndex);
                        String locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                        String insertTime = cursor.isNull(insertTimeIndex) ? null : cursor.getString(insertTimeIndex);
                        String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                        String province = cursor.isNull(provinceIndex) ? null : cursor.getString(provinceIndex);
                        String city = cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex);
                        int categoryRecommend = cursor.getInt(categoryRecommendIndex);
                        int status = cursor.getInt(statusIndex);
                        int sequence = cursor.getInt(sequenceIndex);
                        list.add(new NewsMedia(id, name, categoryTopId, categoryId, iconUrl, homeUrl, about, contact, orderNum,
                                recommend, recommendOrderNum, showFlag, follow, locale, insertTime, country, province, city,
                                categoryRecommend, status, sequence));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * Returns a Flow rather than a suspending result: rows with follow = 0, category_recommend = 1
     * and status = 1, highest order_num first. Room's createFlow runs the Callable when the Flow
     * is collected and again after each write to news_media. So updateNewsMediaRange with isSub 1
     * drops that row from the next list, and clearNewsMedia can bring rows back.
     */
    @Override
    public final kotlinx.coroutines.flow.Flow<List<NewsMedia>> observeAllNewsMedia() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE follow = 0 and category_recommend = 1 and status = 1 order by order_num desc", 0);
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                // Each run opens and closes its own cursor, so a new list is built from scratch
                // for every emission.
                Cursor cursor = NewsMediaDao2.this.database.query(query);
                ArrayList<NewsMedia> list;
                try {
                    int mediaIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int categoryTopIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
                    int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int iconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
                    int homeUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
                    int aboutIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "about");
                    int contactIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
                    int orderNumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
                    int recommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
                    int recommendOrderNumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
                    int showFlagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
                    int followIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "follow");
                    int localeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locale");
                    int insertTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
                    int countryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area1");
                    int provinceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area2");
                    int cityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area3");
                    int categoryRecommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int sequenceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(mediaIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int categoryTopId = cursor.getInt(categoryTopIdIndex);
                        int categoryId = cursor.getInt(categoryIdIndex);
                        String iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                        String homeUrl = cursor.isNull(homeUrlIndex) ? null : cursor.getString(homeUrlIndex);
                        String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
                        String contact = cursor.isNull(contactIndex) ? null : cursor.getString(contactIndex);
                        int orderNum = cursor.getInt(orderNumIndex);
                        int recommend = cursor.getInt(recommendIndex);
                        int recommendOrderNum = cursor.getInt(recommendOrderNumIndex);
                        int showFlag = cursor.getInt(showFlagIndex);
                        int follow = cursor.getInt(followIndex);
                        String locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                        String insertTime = cursor.isNull(insertTimeIndex) ? null : cursor.getString(insertTimeIndex);
                        String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                        String province = cursor.isNull(provinceIndex) ? null : cursor.getString(provinceIndex);
                        String city = cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex);
                        int categoryRecommend = cursor.getInt(categoryRecommendIndex);
                        int status = cursor.getInt(statusIndex);
                        int sequence = cursor.getInt(sequenceIndex);
                        list.add(new NewsMedia(id, name, categoryTopId, categoryId, iconUrl, homeUrl, about, contact, orderNum,
                                recommend, recommendOrderNum, showFlag, follow, locale, insertTime, country, province, city,
                                categoryRecommend, status, sequence));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            // The query is reused on every emission, so it is only released once the callable is collected
            @Override
            public final void finalize() {
                query.release();
            }
        };
        // false keeps each re-read outside a transaction, and news_media is the one table whose
        // changes trigger a new emission.
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"news_media"}, callable);
    }

    /**
     * Picks the write by isInsert. True sends media to insertOneMedia, which inserts or replaces
     * the row. False wraps it in a one-element array for deleteNewsMedia, which runs
     * updateAdapter's UPDATE on the row with the same media_id. Either way the caller gets Unit
     * once the write is done.
     */
    @Override
    public final Object updateNewsMediaFlag(NewsMedia media, boolean isInsert, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // COROUTINE_SUSPENDED is the singleton a suspending call returns when it has not finished
        // yet; the != checks below compare against it by identity.
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result;
        if (isInsert) {
            result = this.insertOneMedia(media, continuation);
            // If the delegate returned the suspended marker, it is passed up unchanged so the
            // caller suspends. Any other value is replaced by kotlin.Unit.INSTANCE, so the caller never sees
            // the delegate's own result.
            if (result != suspended) {
                result = kotlin.Unit.INSTANCE;
            }
        } else {
            // deleteNewsMedia takes an array, so the single record is wrapped and then handled
            // exactly like one element of a larger call.
            result = deleteNewsMedia(new NewsMedia[]{media}, continuation);
            if (result != suspended) {
                result = kotlin.Unit.INSTANCE;
            }
        }
        return result;
    }

    /**
     * Combines two records in memory without touching the database. Only newMedia is null-checked.
     * media is read for follow, locale and insertTime, so a null media throws NullPointerException
     * at the return. Text fields taken from media keep any null, while text fields taken from
     * newMedia never end up null.
     */
    @Override
    public final NewsMedia mergeNewsMedia(NewsMedia media, NewsMedia newMedia) {
        // This check runs first, so a null newMedia fails before any getter runs, with the
        // parameter name in the message.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newMedia, "newMedia");
        String mediaName;
        String iconUrl;
        String homeUrl;
        String about;
        String contact;
        String country;
        String province;
        String city;
        // The eight text fields taken from newMedia turn null into an empty string, so a newMedia
        // with a null city gives city "". Once stored, a merged name of "" fails the LENGTH(name)
        // > 0 filter in getNewsMediaPagingSource. An area3 of "" matches the area3 = '' branch of
        // searchNewsMedia for any city.
        mediaName = newMedia.getMediaName();
        if (mediaName == null) {
            mediaName = "";
        }
        iconUrl = newMedia.getIconUrl();
        if (iconUrl == null) {
            iconUrl = "";
        }
        homeUrl = newMedia.getHomeUrl();
        if (homeUrl == null) {
            homeUrl = "";
        }
        about = newMedia.getAbout();
        if (about == null) {
            about = "";
        }
        contact = newMedia.getContact();
        if (contact == null) {
            contact = "";
        }
        country = newMedia.getCountry();
        if (country == null) {
            country = "";
        }
        province = newMedia.getProvince();
        if (province == null) {
            province = "";
        }
        city = newMedia.getCity();
        if (city == null) {
            city = "";
        }
        // Content comes from the new record, while follow state, locale and insert time are kept from the old one
        return new NewsMedia(newMedia.getMediaId(), mediaName, newMedia.getCategoryTopId(), newMedia.getCategoryId(), iconUrl, homeUrl, about, contact, newMedia.getOrderNum(), newMedia.getRecommend(), newMedia.getRecommendOrderNum(), newMedia.getShowFlag(), media.getFollow(), media.getLocale(), media.getInsertTime(), country, province, city, newMedia.getCategoryRecommend(), newMedia.getStatus(), newMedia.getSequence());
    }

    /**
     * Forwards both lists and the continuation to NewsMediaDao.DefaultImpls.insertOrUpdateDelete,
     * passing this instance first; this override adds no logic of its own.
     */
    @Override
    public final Object insertOrUpdateDelete(List<NewsMedia> list, List<NewsMedia> list1, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return NewsMediaDao.DefaultImpls.insertOrUpdateDelete(this, list, list1, continuation);
    }

    /**
     * Collects the distinct category_top_id values among rows with show_flag 1 and status 1. GROUP
     * BY folds repeats, so rows with ids 3, 3 and 7 give two elements, 3 and 7, in an order the
     * query does not fix.
     */
    @Override
    public final Object getNewsMediaIds(kotlin.coroutines.Continuation<? super List<Integer>> continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT category_top_id from news_media where show_flag = 1 and status = 1 group by category_top_id", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                Cursor cursor = NewsMediaDao2.this.database.query(query);
                ArrayList<Integer> list;
                try {
                    // No column indices are looked up, because the query selects a single column,
                    // which is read at index 0.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL category_top_id becomes a null element rather than 0, so the list
                        // holds boxed Integer values.
                        list.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * catId is compared with category_top_id, and only rows with show_flag 1 and status 1 are
     * returned, highest order_num first. The SQL has no LIMIT or OFFSET, so every matching row
     * comes back in one list.
     */
    @Override
    public final Object getNewsMediaByPage(final int catId, kotlin.coroutines.Continuation<? super List<NewsMedia>> continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE category_top_id=? and show_flag = 1 and status = 1 order by order_num desc", 1);
        CancellationSignal signal = com.google.android.material.datepicker.f_2.a(query, 1, catId);
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                Cursor cursor = NewsMediaDao2.this.database.query(query);
                ArrayList<NewsMedia> list;
                try {
                    int mediaIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int categoryTopIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
                    int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int iconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
                    int homeUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
                    int aboutIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "about");
                    int contactIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
                    int orderNumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
                    int recommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
                    int recommendOrderNumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
                    int showFlagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
                    int followIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "follow");
                    int localeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locale");
                    int insertTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
                    int countryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area1");
                    int provinceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area2");
                    int cityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area3");
                    int categoryRecommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int sequenceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(mediaIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int categoryTopId = cursor.getInt(categoryTopIdIndex);
                        int categoryId = cursor.getInt(categoryIdIndex);
                        String iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                        String homeUrl = cursor.isNull(homeUrlIndex) ? null : cursor.getString(homeUrlIndex);
                        String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
                        String contact = cursor.isNull(contactIndex) ? null : cursor.getString(contactIndex);
                        int orderNum = cursor.getInt(orderNumIndex);
                        int recommend = cursor.getInt(recommendIndex);
                        int recommendOrderNum = cursor.getInt(recommendOrderNumIndex);
                        int showFlag = cursor.getInt(showFlagIndex);
                        int follow = cursor.getInt(followIndex);
                        String locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                        String insertTime = cursor.isNull(insertTimeIndex) ? null : cursor.getString(insertTimeIndex);
                        String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                        String province = cursor.isNull(provinceIndex) ? null : cursor.getString(provinceIndex);
                        String city = cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex);
                        int categoryRecommend = cursor.getInt(categoryRecommendIndex);
                        int status = cursor.getInt(statusIndex);
                        int sequence = cursor.getInt(sequenceIndex);
                        // Rows are added in cursor order, which keeps the order_num ordering; the
                        // SQL gives no tie-breaker for rows with equal order_num.
                        list.add(new NewsMedia(id, name, categoryTopId, categoryId, iconUrl, homeUrl, about, contact, orderNum,
                                recommend, recommendOrderNum, showFlag, follow, locale, insertTime, country, province, city,
                                categoryRecommend, status, sequence));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * recommendValue is matched exactly against recommend, and only rows with show_flag 1 and
     * status 1 pass. Rows are ordered by recommend_order_num from high to low. There is no LIMIT,
     * so the size of the result depends only on how many rows match.
     */
    @Override
    public final Object getNewsMediaLimit(final int recommendValue, kotlin.coroutines.Continuation<? super List<NewsMedia>> continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE recommend= ? and show_flag = 1 and status = 1 order by recommend_order_num desc", 1);
        CancellationSignal signal = com.google.android.material.datepicker.f_2.a(query, 1, recommendValue);
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                Cursor cursor = NewsMediaDao2.this.database.query(query);
                ArrayList<NewsMedia> list;
                try {
                    int mediaIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int categoryTopIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
                    int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int iconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
                    int homeUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
                    int aboutIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "about");
                    int contactIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
                    int orderNumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
                    int recommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
                    int recommendOrderNumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
                    int showFlagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
                    int followIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "follow");
                    int localeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locale");
                    int insertTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
                    int countryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area1");
                    int provinceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area2");
                    int cityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area3");
                    int categoryRecommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int sequenceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(mediaIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int categoryTopId = cursor.getInt(categoryTopIdIndex);
                        int categoryId = cursor.getInt(categoryIdIndex);
                        String iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                        String homeUrl = cursor.isNull(homeUrlIndex) ? null : cursor.getString(homeUrlIndex);
                        String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
                        String contact = cursor.isNull(contactIndex) ? null : cursor.getString(contactIndex);
                        int orderNum = cursor.getInt(orderNumIndex);
                        int recommend = cursor.getInt(recommendIndex);
                        int recommendOrderNum = cursor.getInt(recommendOrderNumIndex);
                        int showFlag = cursor.getInt(showFlagIndex);
                        int follow = cursor.getInt(followIndex);
                        String locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                        String insertTime = cursor.isNull(insertTimeIndex) ? null : cursor.getString(insertTimeIndex);
                        String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                        String province = cursor.isNull(provinceIndex) ? null : cursor.getString(provinceIndex);
                        String city = cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex);
                        int categoryRecommend = cursor.getInt(categoryRecommendIndex);
                        int status = cursor.getInt(statusIndex);
                        int sequence = cursor.getInt(sequenceIndex);
                        list.add(new NewsMedia(id, name, categoryTopId, categoryId, iconUrl, homeUrl, about, contact, orderNum,
                                recommend, recommendOrderNum, showFlag, follow, locale, insertTime, country, province, city,
                                categoryRecommend, status, sequence));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * Position 1 (cityOrNull) is compared with area3, and position 2 (str) with area2. A row
     * matches when its area3 equals cityOrNull or is the empty string, its area2 equals str, and
     * its status is 1. Results are ordered by recommend_order_num from high to low.
     */
    @Override
    public final Object searchNewsMedia(String cityOrNull, String str, kotlin.coroutines.Continuation<? super List<NewsMedia>> continuation) {
        // acquire is told 2 arguments, matching the two ? in the SQL; both are bound before the
        // Callable is built.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE (area3= ? or area3 = '') and area2 =? and status = 1 order by recommend_order_num desc", 2);
        // A null cityOrNull binds NULL, and area3 = NULL is never true, so only rows whose area3
        // is the empty string remain in that case.
        if (cityOrNull == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, cityOrNull);
        }
        // A null str makes area2 = NULL never true, so the result is empty whenever str is null,
        // whatever cityOrNull is.
        if (str == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, str);
        }
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                Cursor cursor = NewsMediaDao2.this.database.query(query);
                ArrayList<NewsMedia> list;
                try {
                    int mediaIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int categoryTopIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
                    int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int iconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
                    int homeUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
                    int aboutIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "about");
                    int contactIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
                    int orderNumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
                    int recommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
                    int recommendOrderNumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
                    int showFlagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
                    int followIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "follow");
                    int localeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locale");
                    int insertTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
                    int countryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area1");
                    int provinceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area2");
                    int cityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area3");
                    int categoryRecommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int sequenceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(mediaIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int categoryTopId = cursor.getInt(categoryTopIdIndex);
                        int categoryId = cursor.getInt(categoryIdIndex);
                        String iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                        String homeUrl = cursor.isNull(homeUrlIndex) ? null : cursor.getString(homeUrlIndex);
                        String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
                        String contact = cursor.isNull(contactIndex) ? null : cursor.getString(contactIndex);
                        int orderNum = cursor.getInt(orderNumIndex);
                        int recommend = cursor.getInt(recommendIndex);
                        int recommendOrderNum = cursor.getInt(recommendOrderNumIndex);
                        int showFlag = cursor.getInt(showFlagIndex);
                        int follow = cursor.getInt(followIndex);
                        String locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                        String insertTime = cursor.isNull(insertTimeIndex) ? null : cursor.getString(insertTimeIndex);
                        String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                        String province = cursor.isNull(provinceIndex) ? null : cursor.getString(provinceIndex);
                        String city = cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex);
                        int categoryRecommend = cursor.getInt(categoryRecommendIndex);
                        int status = cursor.getInt(statusIndex);
                        int sequence = cursor.getInt(sequenceIndex);
                        list.add(new NewsMedia(id, name, categoryTopId, categoryId, iconUrl, homeUrl, about, contact, orderNum,
                                recommend, recommendOrderNum, showFlag, follow, locale, insertTime, country, province, city,
                                categoryRecommend, status, sequence));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * Returns the same followed rows as getAllNewsMediaSnapshot, ordered by order_num instead of
     * insert_time, highest first.
     */
    @Override
    public final Object getAllNewsMediaOrdered(kotlin.coroutines.Continuation<? super List<NewsMedia>> continuation) {
        // With follow = 1 as the only filter, rows whose status or show_flag is not 1 are
        // included, unlike in the category and recommend queries.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE follow = 1 order by order_num desc", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                Cursor cursor = NewsMediaDao2.this.database.query(query);
                ArrayList<NewsMedia> list;
                try {
                    int mediaIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int categoryTopIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
                    int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int iconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
                    int homeUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
                    int aboutIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "about");
                    int contactIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact");
                    int orderNumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
                    int recommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
                    int recommendOrderNumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
                    int showFlagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
                    int followIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "follow");
                    int localeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locale");
                    int insertTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
                    int countryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area1");
                    int provinceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area2");
                    int cityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area3");
                    int categoryRecommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int sequenceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(mediaIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int categoryTopId = cursor.getInt(categoryTopIdIndex);
                        int categoryId = cursor.getInt(categoryIdIndex);
                        String iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                        String homeUrl = cursor.isNull(homeUrlIndex) ? null : cursor.getString(homeUrlIndex);
                        String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
                        String contact = cursor.isNull(contactIndex) ? null : cursor.getString(contactIndex);
                        int orderNum = cursor.getInt(orderNumIndex);
                        int recommend = cursor.getInt(recommendIndex);
                        int recommendOrderNum = cursor.getInt(recommendOrderNumIndex);
                        int showFlag = cursor.getInt(showFlagIndex);
                        int follow = cursor.getInt(followIndex);
                        String locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                        String insertTime = cursor.isNull(insertTimeIndex) ? null : cursor.getString(insertTimeIndex);
                        String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                        String province = cursor.isNull(provinceIndex) ? null : cursor.getString(provinceIndex);
                        String city = cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex);
                        int categoryRecommend = cursor.getInt(categoryRecommendIndex);
                        int status = cursor.getInt(statusIndex);
                        int sequence = cursor.getInt(sequenceIndex);
                        // Text columns that hold SQL NULL become null fields here; only
                        // mergeNewsMedia replaces such values with empty strings.
                        list.add(new NewsMedia(id, name, categoryTopId, categoryId, iconUrl, homeUrl, about, contact, orderNum,
                                recommend, recommendOrderNum, showFlag, follow, locale, insertTime, country, province, city,
                                categoryRecommend, status, sequence));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }
}
