/*
 * Turns a NewsMedia into one INSERT OR REPLACE row of news_media. Room's EntityInsertionAdapter
 * compiles the SQL from createQuery, then calls bind once per record before executing it. A clash
 * on a unique key replaces the stored row instead of failing.
 */
package app.news.dao;

import com.telrenia.android.localnews.model.NewsMedia;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class NewsMediaInsertAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // The 21 placeholders follow the column list one to one, so placeholder 13 is follow and
        // placeholder 15 is insert_time; bind must use the same positions.
        return "INSERT OR REPLACE INTO `news_media` (`media_id`,`name`,`category_top_id`,`category_id`,`icon_url`,`home_url`,`about`,`contact`,`order_num`,`recommend`,`recommend_order_num`,`show_flag`,`follow`,`locale`,`insert_time`,`area1`,`area2`,`area3`,`category_recommend`,`status`,`sequence`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public NewsMediaInsertAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    /**
     * Casts entity to NewsMedia, so an entity of any other type throws ClassCastException. Null
     * text fields are bound with bindNull, giving SQL NULL, and each int field is widened to a
     * long by bindLong.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        NewsMedia value = (NewsMedia) entity;
        stmt.bindLong(1, value.getMediaId());
        if (value.getMediaName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getMediaName());
        }
        stmt.bindLong(3, value.getCategoryTopId());
        stmt.bindLong(4, value.getCategoryId());
        if (value.getIconUrl() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getIconUrl());
        }
        if (value.getHomeUrl() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getHomeUrl());
        }
        if (value.getAbout() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getAbout());
        }
        if (value.getContact() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getContact());
        }
        stmt.bindLong(9, value.getOrderNum());
        stmt.bindLong(10, value.getRecommend());
        stmt.bindLong(11, value.getRecommendOrderNum());
        stmt.bindLong(12, value.getShowFlag());
        // Position 13 writes the record's follow exactly as given, so inserting over a stored row
        // replaces its follow flag too; mergeNewsMedia is where an old flag is carried forward.
        stmt.bindLong(13, value.getFollow());
        if (value.getLocale() == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, value.getLocale());
        }
        if (value.getInsertTime() == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, value.getInsertTime());
        }
        if (value.getCountry() == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, value.getCountry());
        }
        if (value.getProvince() == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, value.getProvince());
        }
        if (value.getCity() == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, value.getCity());
        }
        stmt.bindLong(19, value.getCategoryRecommend());
        stmt.bindLong(20, value.getStatus());
        stmt.bindLong(21, value.getSequence());
    }
}
