/*
 * A Room paging source for News rows: the base LimitOffsetPagingSource runs the given query one
 * page at a time, and convertRows turns each page's cursor into a list of News. convertRows looks
 * up every column index by name once, then reads rows from the cursor's current position onward,
 * builds each News from forty-seven values and sets its id with setId. It never closes the cursor
 * it receives. The column set and read order match NewsQueryTask.call(), so a schema change has to
 * be made in both.
 */
package app.news.dao;

import android.database.Cursor;

import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed on News, so every page the base class loads comes back as the List<News> built by
 * convertRows.
 */
public final class NewsRowMapper extends androidx.room.paging.LimitOffsetPagingSource<News> {
    /**
     * All three arguments go straight to the base class, where tableNames names the tables whose
     * changes invalidate the paging source.
     */
    public NewsRowMapper(androidx.room.RoomSQLiteQuery sqlQuery, androidx.room.RoomDatabase db, String... tableNames) {
        super(sqlQuery, db, tableNames);
    }

    /**
     * Only reads from the cursor it is given and leaves closing to the caller. Rows are taken with
     * moveToNext from the current position, so a cursor already moved past its first row would
     * lose those rows.
     */
    @Override
    public final List<News> convertRows(Cursor cursor) {
        // Each lookup throws if its column is absent, so a query that does not select all 48
        // columns fails here, before any row is read.
        final int _cursorIndexOfNewsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
        final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfOrgImgUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
        final int _cursorIndexOfImgUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
        final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content");
        final int _cursorIndexOfLinkUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
        final int _cursorIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "author");
        final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfNewsType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
        final int _cursorIndexOfLikeCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
        final int _cursorIndexOfPublishTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
        final int _cursorIndexOfVideoId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
        final int _cursorIndexOfMediaId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
        final int _cursorIndexOfMediaName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
        final int _cursorIndexOfMediaIconUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
        final int _cursorIndexOfFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "followed");
        final int _cursorIndexOfCommentCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
        // is_read is stored in _cursorIndexOfRead and read into _tmpRead.
        final int _cursorIndexOfRead = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
        final int _cursorIndexOfIsShown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
        final int _cursorIndexOfMediaHomeUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
        final int _cursorIndexOfContentTotalLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
        final int _cursorIndexOfFullContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
        final int _cursorIndexOfVoiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
        final int _cursorIndexOfPushShown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
        // thumbnail_url maps to the variables named Thumbnail.
        final int _cursorIndexOfThumbnail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
        final int _cursorIndexOfTopicId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
        final int _cursorIndexOfDuplicateShow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
        final int _cursorIndexOfHotWordFlag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
        final int _cursorIndexOfShareCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
        // is_liked maps to the variables named Liked.
        final int _cursorIndexOfLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
        final int _cursorIndexOfReadCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
        final int _cursorIndexOfCreateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
        final int _cursorIndexOfUpdateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
        final int _cursorIndexOfTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tags");
        final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
        final int _cursorIndexOfAreaKeywords = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
        final int _cursorIndexOfImageSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
        final int _cursorIndexOfHotComment = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
        final int _cursorIndexOfIsWebView = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
        final int _cursorIndexOfArticleTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
        final int _cursorIndexOfCoverList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
        final int _cursorIndexOfCustomInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
        final int _cursorIndexOfHotTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
        final int _cursorIndexOfCategoryTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
        final int _cursorIndexOfPushGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
        final int _cursorIndexOfCommentatorList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
        final int _cursorIndexOfLastReadTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
        // Looked up with the rest, but applied through setId after the News is constructed.
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        // Presized from getCount() so adding rows does not resize the list; zero rows give an
        // empty list.
        final List<News> _result = new ArrayList<News>(cursor.getCount());
        // Each pass maps exactly one row; the loop ends when moveToNext returns false at the end
        // of the page.
        while (cursor.moveToNext()) {
            // Assigned once, after all fields of the row have been read.
            final News _item;
            final long _tmpNewsId;
            // Read as a long with no null check; value 1 of the News constructor.
            _tmpNewsId = cursor.getLong(_cursorIndexOfNewsId);
            final String _tmpTitle;
            // Text columns check isNull before getString, so a NULL cell arrives as null; title is
            // value 2.
            if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
            } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpOrgImgUrl;
            // org_img_url is value 3, with img_url next at value 4.
            if (cursor.isNull(_cursorIndexOfOrgImgUrl)) {
                _tmpOrgImgUrl = null;
            } else {
                _tmpOrgImgUrl = cursor.getString(_cursorIndexOfOrgImgUrl);
            }
            final String _tmpImgUrl;
            if (cursor.isNull(_cursorIndexOfImgUrl)) {
                _tmpImgUrl = null;
            } else {
                _tmpImgUrl = cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpContent;
            // content is value 5; the separate full_content column comes later as value 22.
            if (cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
            } else {
                _tmpContent = cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpLinkUrl;
            // link_url is value 6.
            if (cursor.isNull(_cursorIndexOfLinkUrl)) {
                _tmpLinkUrl = null;
            } else {
                _tmpLinkUrl = cursor.getString(_cursorIndexOfLinkUrl);
            }
            final String _tmpAuthor;
            // author is value 7.
            if (cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
            } else {
                _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpType;
            // type and news_type are two distinct text columns, values 8 and 9.
            if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
            } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
            }
            final String _tmpNewsType;
            if (cursor.isNull(_cursorIndexOfNewsType)) {
                _tmpNewsType = null;
            } else {
                _tmpNewsType = cursor.getString(_cursorIndexOfNewsType);
            }
            final int _tmpLikeCount;
            // like_count is value 10, read with getInt; numeric columns get no null check.
            _tmpLikeCount = cursor.getInt(_cursorIndexOfLikeCount);
            final long _tmpPublishTime;
            // publish_time is value 11, read as a long.
            _tmpPublishTime = cursor.getLong(_cursorIndexOfPublishTime);
            final String _tmpVideoId;
            // video_id is text, value 12.
            if (cursor.isNull(_cursorIndexOfVideoId)) {
                _tmpVideoId = null;
            } else {
                _tmpVideoId = cursor.getString(_cursorIndexOfVideoId);
            }
            final int _tmpMediaId;
            // media_id is an int, value 13.
            _tmpMediaId = cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            // media_name is value 14.
            if (cursor.isNull(_cursorIndexOfMediaName)) {
                _tmpMediaName = null;
            } else {
                _tmpMediaName = cursor.getString(_cursorIndexOfMediaName);
            }
            final String _tmpMediaIconUrl;
            // media_icon_url is value 15.
            if (cursor.isNull(_cursorIndexOfMediaIconUrl)) {
                _tmpMediaIconUrl = null;
            } else {
                _tmpMediaIconUrl = cursor.getString(_cursorIndexOfMediaIconUrl);
            }
            final int _tmpFollowed;
            // followed is value 16, kept as the raw int.
            _tmpFollowed = cursor.getInt(_cursorIndexOfFollowed);
            final int _tmpCommentCount;
            // comment_count is value 17.
            _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
            final int _tmpRead;
            // Read from is_read, value 18.
            _tmpRead = cursor.getInt(_cursorIndexOfRead);
            final int _tmpIsShown;
            // is_shown is value 19.
            _tmpIsShown = cursor.getInt(_cursorIndexOfIsShown);
            final String _tmpMediaHomeUrl;
            // media_home_url is value 20.
            if (cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
                _tmpMediaHomeUrl = null;
            } else {
                _tmpMediaHomeUrl = cursor.getString(_cursorIndexOfMediaHomeUrl);
            }
            final int _tmpContentTotalLength;
            // content_total_length is an int, value 21.
            _tmpContentTotalLength = cursor.getInt(_cursorIndexOfContentTotalLength);
            final String _tmpFullContent;
            // full_content is value 22.
            if (cursor.isNull(_cursorIndexOfFullContent)) {
                _tmpFullContent = null;
            } else {
                _tmpFullContent = cursor.getString(_cursorIndexOfFullContent);
            }
            final String _tmpVoiceId;
            // voice_id is text, value 23.
            if (cursor.isNull(_cursorIndexOfVoiceId)) {
                _tmpVoiceId = null;
            } else {
                _tmpVoiceId = cursor.getString(_cursorIndexOfVoiceId);
            }
            final int _tmpPushShown;
            // push_shown is value 24.
            _tmpPushShown = cursor.getInt(_cursorIndexOfPushShown);
            final String _tmpThumbnail;
            // Read from thumbnail_url, value 25.
            if (cursor.isNull(_cursorIndexOfThumbnail)) {
                _tmpThumbnail = null;
            } else {
                _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpTopicId;
            // topic_id is text, value 26.
            if (cursor.isNull(_cursorIndexOfTopicId)) {
                _tmpTopicId = null;
            } else {
                _tmpTopicId = cursor.getString(_cursorIndexOfTopicId);
            }
            final int _tmpDuplicateShow;
            // duplicate_show is value 27.
            _tmpDuplicateShow = cursor.getInt(_cursorIndexOfDuplicateShow);
            final int _tmpHotWordFlag;
            // hot_word_flag is value 28.
            _tmpHotWordFlag = cursor.getInt(_cursorIndexOfHotWordFlag);
            final int _tmpShareCount;
            // share_count is value 29.
            _tmpShareCount = cursor.getInt(_cursorIndexOfShareCount);
            final int _tmpLiked;
            // Read from is_liked, value 30.
            _tmpLiked = cursor.getInt(_cursorIndexOfLiked);
            final int _tmpReadCount;
            // read_count is value 31.
            _tmpReadCount = cursor.getInt(_cursorIndexOfReadCount);
            final long _tmpCreateTime;
            // create_time is a long, value 32.
            _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            // update_time is a long, value 33.
            _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmpTags;
            // tags is value 34.
            if (cursor.isNull(_cursorIndexOfTags)) {
                _tmpTags = null;
            } else {
                _tmpTags = cursor.getString(_cursorIndexOfTags);
            }
            final int _tmpCategoryId;
            // category_id is an int, value 35.
            _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpAreaKeywords;
            // area_keywords is value 36.
            if (cursor.isNull(_cursorIndexOfAreaKeywords)) {
                _tmpAreaKeywords = null;
            } else {
                _tmpAreaKeywords = cursor.getString(_cursorIndexOfAreaKeywords);
            }
            final String _tmpImageSize;
            // image_size is text, value 37.
            if (cursor.isNull(_cursorIndexOfImageSize)) {
                _tmpImageSize = null;
            } else {
                _tmpImageSize = cursor.getString(_cursorIndexOfImageSize);
            }
            final String _tmpHotComment;
            // hot_comment is value 38.
            if (cursor.isNull(_cursorIndexOfHotComment)) {
                _tmpHotComment = null;
            } else {
                _tmpHotComment = cursor.getString(_cursorIndexOfHotComment);
            }
            final int _tmpIsWebView;
            // is_web_view is an int, value 39.
            _tmpIsWebView = cursor.getInt(_cursorIndexOfIsWebView);
            final String _tmpArticleTags;
            // article_tags is value 40.
            if (cursor.isNull(_cursorIndexOfArticleTags)) {
                _tmpArticleTags = null;
            } else {
                _tmpArticleTags = cursor.getString(_cursorIndexOfArticleTags);
            }
            final String _tmpCoverList;
            // cover_list is value 41.
            if (cursor.isNull(_cursorIndexOfCoverList)) {
                _tmpCoverList = null;
            } else {
                _tmpCoverList = cursor.getString(_cursorIndexOfCoverList);
            }
            final String _tmpCustomInfo;
            // custom_info is value 42.
            if (cursor.isNull(_cursorIndexOfCustomInfo)) {
                _tmpCustomInfo = null;
            } else {
                _tmpCustomInfo = cursor.getString(_cursorIndexOfCustomInfo);
            }
            final String _tmpHotTags;
            // hot_tags is value 43.
            if (cursor.isNull(_cursorIndexOfHotTags)) {
                _tmpHotTags = null;
            } else {
                _tmpHotTags = cursor.getString(_cursorIndexOfHotTags);
            }
            final String _tmpCategoryTags;
            // category_tags is value 44.
            if (cursor.isNull(_cursorIndexOfCategoryTags)) {
                _tmpCategoryTags = null;
            } else {
                _tmpCategoryTags = cursor.getString(_cursorIndexOfCategoryTags);
            }
            final int _tmpPushGroup;
            // push_group is an int, value 45.
            _tmpPushGroup = cursor.getInt(_cursorIndexOfPushGroup);
            final String _tmpCommentatorList;
            // commentator_list is value 46.
            if (cursor.isNull(_cursorIndexOfCommentatorList)) {
                _tmpCommentatorList = null;
            } else {
                _tmpCommentatorList = cursor.getString(_cursorIndexOfCommentatorList);
            }
            final long _tmpLastReadTime;
            // last_read_time is a long, value 47, the final constructor value.
            _tmpLastReadTime = cursor.getLong(_cursorIndexOfLastReadTime);
            // Arguments are positional, and many neighbours share the String or int type, so an
            // out-of-order argument still compiles but fills the wrong News field.
            _item = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentCount, _tmpRead, _tmpIsShown, _tmpMediaHomeUrl, _tmpContentTotalLength, _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpThumbnail, _tmpTopicId, _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount, _tmpLiked, _tmpReadCount, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo, _tmpHotTags, _tmpCategoryTags, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime);
            final long _tmpId;
            _tmpId = cursor.getLong(_cursorIndexOfId);
            // The constructor's 47 values do not include id, so it is set here.
            _item.setId(_tmpId);
            // Appended in cursor order, so the page keeps the SQL's ordering.
            _result.add(_item);
        }
        // An empty page yields an empty list, not null.
        return _result;
    }
}
