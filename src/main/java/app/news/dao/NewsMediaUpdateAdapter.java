package app.news.dao;

import com.telrenia.android.localnews.model.NewsMedia;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds the UPDATE OR REPLACE statement used by deleteNewsMedia. Only rows whose media_id matches
 * are changed, and an entity with no stored row changes nothing. If the new values clash with
 * another row on a unique column, SQLite removes that other row.
 */
public final class NewsMediaUpdateAdapter extends g1.s_2 {
    @Override
    public final String c() {
        return "UPDATE OR REPLACE `news_media` SET `media_id` = ?,`name` = ?,`category_top_id` = ?,`category_id` = ?,`icon_url` = ?,`home_url` = ?,`about` = ?,`contact` = ?,`order_num` = ?,`recommend` = ?,`recommend_order_num` = ?,`show_flag` = ?,`follow` = ?,`locale` = ?,`insert_time` = ?,`area1` = ?,`area2` = ?,`area3` = ?,`category_recommend` = ?,`status` = ?,`sequence` = ? WHERE `media_id` = ?";
    }

    public NewsMediaUpdateAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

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
        // Position 22 is the WHERE media_id and takes the same id as position 1, so the row keeps
        // its media_id. Positions 1 to 21 follow the SET list.
        stmt.d0(22, value.getMediaId());
    }
}
