/*
 * Binds SearchNews objects to an insert into search_news, filling parameters 1 to 3 with news_id,
 * search_key and link_url.
 */
package app.news.dao;

import com.telrenia.android.localnews.model.SearchNews;

/**
 * 插入构造操作
 */
public final class SearchNewsInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public SearchNewsInsertAdapter(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE skips a row that would break a table constraint instead of failing the
        // statement.
        return "INSERT OR IGNORE INTO `search_news` (`news_id`,`search_key`,`link_url`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        SearchNews value = (SearchNews) entity;
        stmt.bindLong(1, value.getNewsId());
        // A null key is bound as SQL NULL; link_url below is handled the same way.
        if (value.getSearchKey() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getSearchKey());
        }
        if (value.getLinkUrl() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getLinkUrl());
        }
    }
}
