package app.news.dao;

import com.telrenia.android.localnews.model.NewsMedia;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds the INSERT OR REPLACE statement used by insertNewsMedia and insertOneMedia. On a conflict
 * with a unique column, SQLite deletes the stored row before inserting. Every column, follow
 * included, then comes from the entity.
 */
public final class NewsMediaInsertAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `news_media` (`media_id`,`name`,`category_top_id`,`category_id`,`icon_url`,`home_url`,`about`,`contact`,`order_num`,`recommend`,`recommend_order_num`,`show_flag`,`follow`,`locale`,`insert_time`,`area1`,`area2`,`area3`,`category_recommend`,`status`,`sequence`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public NewsMediaInsertAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    /**
     * Positions 1 to 21 follow the column list in c(), and area1, area2 and area3 receive country,
     * province and city. Both lists must change together. Null text goes through r0 instead of T.
     */
    @Override
    public final void e(SupportSQLiteStatement stmt, Object entity) {
        NewsMedia value = (NewsMedia) entity;
        stmt.d0(1, value.getMediaId());
        if (value.getMediaName() == null) {
            stmt.r0(2);
        } else {
            stmt.T(2, value.getMediaName());
        }
        stmt.d0(3, value.getCategoryTopId());
        stmt.d0(4, value.getCategoryId());
        if (value.getIconUrl() == null) {
            stmt.r0(5);
        } else {
            stmt.T(5, value.getIconUrl());
        }
        if (value.getHomeUrl() == null) {
            stmt.r0(6);
        } else {
            stmt.T(6, value.getHomeUrl());
        }
        if (value.getAbout() == null) {
            stmt.r0(7);
        } else {
            stmt.T(7, value.getAbout());
        }
        if (value.getContact() == null) {
            stmt.r0(8);
        } else {
            stmt.T(8, value.getContact());
        }
        stmt.d0(9, value.getOrderNum());
        stmt.d0(10, value.getRecommend());
        stmt.d0(11, value.getRecommendOrderNum());
        stmt.d0(12, value.getShowFlag());
        stmt.d0(13, value.getFollow());
        if (value.getLocale() == null) {
            stmt.r0(14);
        } else {
            stmt.T(14, value.getLocale());
        }
        if (value.getInsertTime() == null) {
            stmt.r0(15);
        } else {
            stmt.T(15, value.getInsertTime());
        }
        if (value.getCountry() == null) {
            stmt.r0(16);
        } else {
            stmt.T(16, value.getCountry());
        }
        if (value.getProvince() == null) {
            stmt.r0(17);
        } else {
            stmt.T(17, value.getProvince());
        }
        if (value.getCity() == null) {
            stmt.r0(18);
        } else {
            stmt.T(18, value.getCity());
        }
        stmt.d0(19, value.getCategoryRecommend());
        stmt.d0(20, value.getStatus());
        stmt.d0(21, value.getSequence());
    }
}
