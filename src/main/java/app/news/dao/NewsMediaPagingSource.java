/*
 * Maps each page of the name search built by getNewsMediaPagingSource into NewsMedia objects.
 * Room's LimitOffsetPagingSource runs the source query with LIMIT and OFFSET for each page and
 * passes the cursor to convertRows. It also watches the tables given to the constructor, so the
 * source is invalidated when they change. convertRows looks up each column index by name, then
 * builds one record per row.
 */
package app.news.dao;

import android.database.Cursor;

import com.telrenia.android.localnews.model.NewsMedia;

import java.util.ArrayList;
import java.util.List;

public final class NewsMediaPagingSource extends androidx.room.paging.LimitOffsetPagingSource<NewsMedia> {
    /**
     * tables is the varargs list of tables whose writes invalidate this source; the DAO passes
     * only news_media.
     */
    public NewsMediaPagingSource(androidx.room.RoomSQLiteQuery sourceQuery, androidx.room.RoomDatabase db, String... tables) {
        super(sourceQuery, db, tables);
    }

    @Override
    public final List<NewsMedia> convertRows(Cursor cursor) {
        // Indices are found by name, so the column order of SELECT * does not matter; an absent
        // column makes getColumnIndexOrThrow throw before any row is read.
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
        int langIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locale");
        int insertTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
        int countryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area1");
        int provinceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area2");
        int cityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area3");
        int categoryRecommendIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
        int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
        int sequenceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
        // The list is sized from getCount, the page's row count, so a page of 20 rows allocates
        // room for exactly 20.
        ArrayList<NewsMedia> _result = new ArrayList<>(cursor.getCount());
        // The loop reads from the cursor's current position onward, so it expects a cursor that
        // has not yet been moved. Rows are added in cursor order, which keeps the query's
        // order_num ordering.
        while (cursor.moveToNext()) {
            int tempId = cursor.getInt(mediaIdIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            int tempCategoryTopId = cursor.getInt(categoryTopIdIndex);
            int tempCategoryId = cursor.getInt(categoryIdIndex);
            String iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
            String homeUrl = cursor.isNull(homeUrlIndex) ? null : cursor.getString(homeUrlIndex);
            String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
            String contact = cursor.isNull(contactIndex) ? null : cursor.getString(contactIndex);
            int tempOrderNum = cursor.getInt(orderNumIndex);
            int tempRecommend = cursor.getInt(recommendIndex);
            int tempRecommendOrderNum = cursor.getInt(recommendOrderNumIndex);
            int tempShowFlag = cursor.getInt(showFlagIndex);
            int tempFollow = cursor.getInt(followIndex);
            // The locale column is read through langIndex; as with the other text columns, SQL
            // NULL stays null.
            String locale = cursor.isNull(langIndex) ? null : cursor.getString(langIndex);
            String insertTime = cursor.isNull(insertTimeIndex) ? null : cursor.getString(insertTimeIndex);
            // area1, area2 and area3 map to country, province and city, in that order.
            String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
            String province = cursor.isNull(provinceIndex) ? null : cursor.getString(provinceIndex);
            String city = cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex);
            int tempCategoryRecommend = cursor.getInt(categoryRecommendIndex);
            int tempStatus = cursor.getInt(statusIndex);
            int tempSequence = cursor.getInt(sequenceIndex);
            // The arguments follow the constructor order also used in NewsMediaDao2 and in the
            // insert adapter's column list.
            _result.add(new NewsMedia(tempId, name, tempCategoryTopId, tempCategoryId, iconUrl, homeUrl, about, contact, tempOrderNum, tempRecommend, tempRecommendOrderNum, tempShowFlag, tempFollow, locale, insertTime, country, province, city, tempCategoryRecommend, tempStatus, tempSequence));
        }
        return _result;
    }
}
