/*
 * Executes a prepared Room query on the news DAO's database and builds a list of News objects from
 * the result. call() opens a cursor and looks up each column index by name once. It then walks the
 * rows, passing the values to the News constructor and setting the row id afterwards. Finally it
 * closes the cursor and releases the query, on both the success and the failure path. The query
 * must select every column read here, including those added by the 11 to 12, 13 to 14 and 14 to 15
 * migrations, or the index lookup throws before any row is read.
 */
package app.news.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Runs the news query and maps every row to a News entity.
public final class NewsCursorCallable implements Callable<List<News>> {
    /**
     * Query to run; call() releases it when done, so one instance serves a single run and the
     * statement must not be used again afterwards.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Only its database field is used, as the connection the query runs on.
     */
    public final NewsDaoImpl newsDao;

    public NewsCursorCallable(NewsDaoImpl newsDao, RoomSQLiteQuery statement) {
        this.newsDao = newsDao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public List<News> call() throws Exception {
        // The query runs synchronously on whatever thread invokes call(); the returned cursor is
        // owned here and closed in both exit paths below.
        RoomDatabase roomDatabase = this.newsDao.database;
        RoomSQLiteQuery query = this.statement;
        Cursor cursor = roomDatabase.query(query);
        try {
            // Indexes are resolved by column name rather than position, so the select list may be
            // in any order. A missing name makes getColumnIndexOrThrow throw, and the catch block
            // still closes the cursor and releases the query.
            int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int orgImgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
            int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int linkUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
            int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int newsTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
            int likeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
            int publishTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
            int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
            int mediaNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
            int mediaIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
            int followedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
            int commentCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
            int isShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
            int mediaHomeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
            int contentTotalLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
            int fullContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
            int voiceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
            int pushShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
            int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
            int topicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
            int duplicateShowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
            int hotWordFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
            int shareCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
            int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            int readCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int areaKeywordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
            int imageSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
            int hotCommentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
            int isWebViewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
            int articleTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
            int coverListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
            int customInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
            int hotTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
            int categoryTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
            int pushGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
            int commentatorListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
            int lastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // The row count sizes the list up front; an empty result yields an empty list, not
            // null.
            int count = cursor.getCount();
            ArrayList arrayList = new ArrayList(count);
            // The cursor starts before the first row, so the loop visits each row exactly once and
            // stops when moveToNext returns false.
            while (cursor.moveToNext()) {
                // Arguments are positional and must follow the News constructor's parameter order
                // exactly. Text columns are checked with isNull so that SQL NULL becomes a Java
                // null. Integer and long columns such as like_count, publish_time and
                // last_read_time are read directly, with no null check.
                News news = new News(cursor.getLong(newsIdIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(orgImgUrlIndex) ? null : cursor.getString(orgImgUrlIndex), cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex), cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex), cursor.isNull(linkUrlIndex) ? null : cursor.getString(linkUrlIndex), cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(newsTypeIndex) ? null : cursor.getString(newsTypeIndex), cursor.getInt(likeCountIndex), cursor.getLong(publishTimeIndex), cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex), cursor.getInt(mediaIdIndex), cursor.isNull(mediaNameIndex) ? null : cursor.getString(mediaNameIndex), cursor.isNull(mediaIconUrlIndex) ? null : cursor.getString(mediaIconUrlIndex), cursor.getInt(followedIndex), cursor.getInt(commentCountIndex), cursor.getInt(isReadIndex), cursor.getInt(isShownIndex), cursor.isNull(mediaHomeUrlIndex) ? null : cursor.getString(mediaHomeUrlIndex), cursor.getInt(contentTotalLengthIndex), cursor.isNull(fullContentIndex) ? null : cursor.getString(fullContentIndex), cursor.isNull(voiceIdIndex) ? null : cursor.getString(voiceIdIndex), cursor.getInt(pushShownIndex), cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex), cursor.isNull(topicIdIndex) ? null : cursor.getString(topicIdIndex), cursor.getInt(duplicateShowIndex), cursor.getInt(hotWordFlagIndex), cursor.getInt(shareCountIndex), cursor.getInt(isLikedIndex), cursor.getInt(readCountIndex), cursor.getLong(createTimeIndex), cursor.getLong(updateTimeIndex), cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex), cursor.getInt(categoryIdIndex), cursor.isNull(areaKeywordsIndex) ? null : cursor.getString(areaKeywordsIndex), cursor.isNull(imageSizeIndex) ? null : cursor.getString(imageSizeIndex), cursor.isNull(hotCommentIndex) ? null : cursor.getString(hotCommentIndex), cursor.getInt(isWebViewIndex), cursor.isNull(articleTagsIndex) ? null : cursor.getString(articleTagsIndex), cursor.isNull(coverListIndex) ? null : cursor.getString(coverListIndex), cursor.isNull(customInfoIndex) ? null : cursor.getString(customInfoIndex), cursor.isNull(hotTagsIndex) ? null : cursor.getString(hotTagsIndex), cursor.isNull(categoryTagsIndex) ? null : cursor.getString(categoryTagsIndex), cursor.getInt(pushGroupIndex), cursor.isNull(commentatorListIndex) ? null : cursor.getString(commentatorListIndex), cursor.getLong(lastReadTimeIndex));
                // The id column is not a constructor argument, so it is applied with setId after
                // construction; without this line the mapped News would not carry the row's id.
                news.setId(cursor.getLong(idIndex));
                arrayList.add(news);
            }
            // Cleanup runs before returning: the cursor is closed and release hands the query back
            // to Room's shared query pool.
            cursor.close();
            query.release();
            return arrayList;
        } catch (Throwable th) {
            cursor.close();
            query.release();
            throw th;
        }
    }
}
