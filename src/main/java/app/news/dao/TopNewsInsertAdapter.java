/*
 * Binds TopNews objects to an INSERT OR REPLACE on top_news, where nullif turns an id of 0 into
 * NULL so that SQLite assigns one.
 */
package app.news.dao;

import com.telrenia.android.localnews.model.TopNews;

/**
 * 插入构造操作
 */
public final class TopNewsInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public TopNewsInsertAdapter(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `top_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        TopNews value = (TopNews) entity;
        stmt.bindLong(1, value.getNewsId());
        // Bound unchanged; the SQL's nullif does the zero check.
        stmt.bindLong(2, value.getId());
    }
}
