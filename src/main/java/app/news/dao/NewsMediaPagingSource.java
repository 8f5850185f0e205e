package app.news.dao;

import android.database.Cursor;

import com.telrenia.android.localnews.model.NewsMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged reader for the keyword search built in getNewsMediaPagingSource. The superclass receives
 * the query, the database and the tables it reads.
 */
public final class NewsMediaPagingSource extends i1.c_2<NewsMedia> {
    public NewsMediaPagingSource(g1.s0_2 sourceQuery, g1.n0_2 db, String... tables) {
        super(sourceQuery, db, tables);
    }

    /**
     * Turns every row after the cursor's current position into a NewsMedia, since moveToNext runs
     * before each read. The cursor is not closed here. Integer columns skip the isNull check, so a
     * NULL in one of them becomes 0. langIndex holds the position of the locale column.
     */
    @Override
    public final List<NewsMedia> f(Cursor cursor) {
        int mediaIdIndex = j1.b_2.a(cursor, "media_id");
        int nameIndex = j1.b_2.a(cursor, "name");
        int categoryTopIdIndex = j1.b_2.a(cursor, "category_top_id");
        int categoryIdIndex = j1.b_2.a(cursor, "category_id");
        int iconUrlIndex = j1.b_2.a(cursor, "icon_url");
        int homeUrlIndex = j1.b_2.a(cursor, "home_url");
        int aboutIndex = j1.b_2.a(cursor, "about");
        int contactIndex = j1.b_2.a(cursor, "contact");
        int orderNumIndex = j1.b_2.a(cursor, "order_num");
        int recommendIndex = j1.b_2.a(cursor, "recommend");
        int recommendOrderNumIndex = j1.b_2.a(cursor, "recommend_order_num");
        int showFlagIndex = j1.b_2.a(cursor, "show_flag");
        int followIndex = j1.b_2.a(cursor, "follow");
        int langIndex = j1.b_2.a(cursor, "locale");
        int insertTimeIndex = j1.b_2.a(cursor, "insert_time");
        int countryIndex = j1.b_2.a(cursor, "area1");
        int provinceIndex = j1.b_2.a(cursor, "area2");
        int cityIndex = j1.b_2.a(cursor, "area3");
        int categoryRecommendIndex = j1.b_2.a(cursor, "category_recommend");
        int statusIndex = j1.b_2.a(cursor, "status");
        int sequenceIndex = j1.b_2.a(cursor, "sequence");
        ArrayList<NewsMedia> _result = new ArrayList<>(cursor.getCount());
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
            String locale = cursor.isNull(langIndex) ? null : cursor.getString(langIndex);
            String insertTime = cursor.isNull(insertTimeIndex) ? null : cursor.getString(insertTimeIndex);
            String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
            String province = cursor.isNull(provinceIndex) ? null : cursor.getString(provinceIndex);
            String city = cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex);
            int tempCategoryRecommend = cursor.getInt(categoryRecommendIndex);
            int tempStatus = cursor.getInt(statusIndex);
            int tempSequence = cursor.getInt(sequenceIndex);
            _result.add(new NewsMedia(tempId, name, tempCategoryTopId, tempCategoryId, iconUrl, homeUrl, about, contact, tempOrderNum, tempRecommend, tempRecommendOrderNum, tempShowFlag, tempFollow, locale, insertTime, country, province, city, tempCategoryRecommend, tempStatus, tempSequence));
        }
        return _result;
    }
}
