/*
 * Runs one Room query against the database held by a NewsDaoImpl and turns every result row into a
 * News object, packaged as a Callable. The constructor only stores the DAO and the
 * RoomSQLiteQuery. call() opens a cursor through dao.database and resolves each column index once
 * by name. It then walks the rows, reads each field with a getter matched to its type, builds a
 * News from the first forty-seven values and sets its id separately. The finally block closes the
 * cursor and releases the query, so a second call() on the same task would run a query already
 * handed back to Room's pool.
 */
package app.news.dao;

import android.database.Cursor;

import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * @Description: 查询异步任务
 */
@SuppressWarnings("all")
public final class NewsQueryTask implements Callable<List<News>> {
    /**
     * Only its database field is used: call() reads dao.database to open the cursor, so a null dao
     * fails there, before the try block is entered.
     */
    public final NewsDaoImpl dao;

    /**
     * Carries the SQL and its bound arguments; call() releases it once finished, so it must not be
     * run again after the task has completed.
     */
    public final androidx.room.RoomSQLiteQuery query;

    /**
     * Stores both references and does nothing else; no query runs until call() is invoked.
     */
    public NewsQueryTask(NewsDaoImpl newsDao, androidx.room.RoomSQLiteQuery roomSqlQuery) {
        this.dao = newsDao;
        this.query = roomSqlQuery;
    }

    /**
     * Opens a cursor for the query, maps every row and returns the rows in cursor order. An empty
     * result gives an empty list, never null. Unlike NewsRowMapper.convertRows, this task owns the cursor
     * and closes it itself.
     */
    @Override
    public final List<News> call() throws Exception {
        // The cursor is opened outside the try. If opening throws, there is nothing to close and
        // query.release() is not reached either.
        final Cursor _cursor = dao.database.query(query);
        // Column lookups sit inside the try, so a failed lookup still closes the cursor. The
        // mapping below repeats NewsRowMapper.convertRows field for field, so a column that is added,
        // renamed or reordered must change in both places.
        try {
            // news_id
            final int _cursorIndexOfNewsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
            // title
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            // org_img_url
            final int _cursorIndexOfOrgImgUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
            // img_url
            final int _cursorIndexOfImgUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
            // content
            final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            // link_url
            final int _cursorIndexOfLinkUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
            // author
            final int _cursorIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            // type
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // news_type
            final int _cursorIndexOfNewsType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
            // like_count
            final int _cursorIndexOfLikeCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
            // publish_time
            final int _cursorIndexOfPublishTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
            // video_id
            final int _cursorIndexOfVideoId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            // media_id
            final int _cursorIndexOfMediaId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
            // media_name
            final int _cursorIndexOfMediaName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
            // media_icon_url
            final int _cursorIndexOfMediaIconUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media_icon_url");
            // followed
            final int _cursorIndexOfFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
            // comment_count
            final int _cursorIndexOfCommentCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
            // is_read
            final int _cursorIndexOfRead = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            // is_shown
            final int _cursorIndexOfIsShown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
            // media_home_url
            final int _cursorIndexOfMediaHomeUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media_home_url");
            // content_total_length
            final int _cursorIndexOfContentTotalLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_total_length");
            // full_content
            final int _cursorIndexOfFullContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "full_content");
            // voice_id
            final int _cursorIndexOfVoiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "voice_id");
            // push_shown
            final int _cursorIndexOfPushShown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "push_shown");
            // thumbnail_url
            final int _cursorIndexOfThumbnail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
            // topic_id
            final int _cursorIndexOfTopicId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
            // duplicate_show
            final int _cursorIndexOfDuplicateShow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duplicate_show");
            // hot_word_flag
            final int _cursorIndexOfHotWordFlag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hot_word_flag");
            // share_count
            final int _cursorIndexOfShareCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            // is_liked
            final int _cursorIndexOfLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
            // read_count
            final int _cursorIndexOfReadCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
            // create_time
            final int _cursorIndexOfCreateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            // update_time
            final int _cursorIndexOfUpdateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            // tags
            final int _cursorIndexOfTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            // category_id
            final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            // area_keywords
            final int _cursorIndexOfAreaKeywords = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
            // image_size
            final int _cursorIndexOfImageSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
            // hot_comment
            final int _cursorIndexOfHotComment = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
            // is_web_view
            final int _cursorIndexOfIsWebView = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
            // article_tags
            final int _cursorIndexOfArticleTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
            // cover_list
            final int _cursorIndexOfCoverList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
            // custom_info
            final int _cursorIndexOfCustomInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
            // hot_tags
            final int _cursorIndexOfHotTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
            // category_tags
            final int _cursorIndexOfCategoryTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
            // push_group
            final int _cursorIndexOfPushGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "push_group");
            // commentator_list
            final int _cursorIndexOfCommentatorList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "commentator_list");
            // last_read_time
            final int _cursorIndexOfLastReadTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
            // id
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");

            // The initial capacity comes from getCount(), so the list need not grow while rows are
            // added; a query with no rows starts at capacity 0 and stays empty.
            final List<News> _result = new ArrayList<News>(_cursor.getCount());
            // 循环遍历
            while (_cursor.moveToNext()) {
                // Assigned only after every field of the row has been read, so a getter that
                // throws mid-row leaves _result without a partly built entry.
                final News _item;
                // news_id
                final long _tmpNewsId;
                // news_id is read as a long with no isNull check, since a long cannot hold null;
                // it is the first News argument.
                _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);

                // title
                final String _tmpTitle;
                // The String columns all follow this shape: isNull is checked first, and a NULL
                // cell is passed as null instead of going through getString. title is the second
                // News argument.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    // getString is reached only for non-NULL cells, and the text is passed on as
                    // the cursor returns it, with no trimming or default.
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }

                // org_img_url
                final String _tmpOrgImgUrl;
                // org_img_url is the third argument and img_url the fourth; both are Strings, so
                // swapping them in the constructor call would still compile.
                if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
                    _tmpOrgImgUrl = null;
                } else {
                    _tmpOrgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
                }

                // img_url
                final String _tmpImgUrl;
                // img_url follows the same NULL-to-null rule and feeds the fourth argument.
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _tmpImgUrl = null;
                } else {
                    _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                }

                // content
                final String _tmpContent;
                // content is the fifth argument; full_content, a separate column, is read later
                // and passed as argument 22.
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }

                // link_url
                final String _tmpLinkUrl;
                // link_url is the sixth argument; a NULL cell stays null.
                if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                    _tmpLinkUrl = null;
                } else {
                    _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
                }

                // author
                final String _tmpAuthor;
                // author is the seventh argument, read with the same null check as the other text
                // columns.
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }

                // type
                final String _tmpType;
                // The type column is read as text, not as a number, and goes to argument 8.
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }

                // news_type
                final String _tmpNewsType;
                // news_type is a text column distinct from type; it is argument 9.
                if (_cursor.isNull(_cursorIndexOfNewsType)) {
                    _tmpNewsType = null;
                } else {
                    _tmpNewsType = _cursor.getString(_cursorIndexOfNewsType);
                }

                // like_count
                final int _tmpLikeCount;
                // like_count is read with getInt and no null check, unlike the text columns; it is
                // argument 10.
                _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);

                // publish_time
                final long _tmpPublishTime;
                // publish_time is read with getLong, so a stored value wider than an int keeps its
                // full range; argument 11.
                _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);

                // video_id
                final String _tmpVideoId;
                // video_id is text, so it gets the null check; argument 12.
                if (_cursor.isNull(_cursorIndexOfVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                }

                // media_id
                final int _tmpMediaId;
                // media_id, by contrast, is an int read with no null check; argument 13.
                _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);

                // media_name
                final String _tmpMediaName;
                // media_name is argument 14, with NULL passed as null.
                if (_cursor.isNull(_cursorIndexOfMediaName)) {
                    _tmpMediaName = null;
                } else {
                    _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                }

                // media_icon_url
                final String _tmpMediaIconUrl;
                // media_icon_url is argument 15.
                if (_cursor.isNull(_cursorIndexOfMediaIconUrl)) {
                    _tmpMediaIconUrl = null;
                } else {
                    _tmpMediaIconUrl = _cursor.getString(_cursorIndexOfMediaIconUrl);
                }

                // followed
                final int _tmpFollowed;
                // followed is kept as an int, so any stored integer passes through unchanged
                // rather than being narrowed to 0 or 1; argument 16.
                _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);

                // comment_count
                final int _tmpCommentCount;
                // comment_count is argument 17, read with getInt.
                _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);

                // is_read
                final int _tmpRead;
                // The is_read column feeds the variable _tmpRead and argument 18; like followed,
                // it stays an int.
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);

                // is_shown
                final int _tmpIsShown;
                // is_shown is argument 19, an int read without a null check.
                _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown);

                // media_home_url
                final String _tmpMediaHomeUrl;
                // media_home_url is argument 20.
                if (_cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
                    _tmpMediaHomeUrl = null;
                } else {
                    _tmpMediaHomeUrl = _cursor.getString(_cursorIndexOfMediaHomeUrl);
                }

                // content_total_length
                final int _tmpContentTotalLength;
                // content_total_length is taken from its own column, not computed from the content
                // or full_content text read here; argument 21.
                _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);

                // full_content
                final String _tmpFullContent;
                // full_content is argument 22, read as text with the null check.
                if (_cursor.isNull(_cursorIndexOfFullContent)) {
                    _tmpFullContent = null;
                } else {
                    _tmpFullContent = _cursor.getString(_cursorIndexOfFullContent);
                }

                // voice_id
                final String _tmpVoiceId;
                // voice_id is text and is argument 23.
                if (_cursor.isNull(_cursorIndexOfVoiceId)) {
                    _tmpVoiceId = null;
                } else {
                    _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceId);
                }

                // push_shown
                final int _tmpPushShown;
                // push_shown is argument 24, an int with no null check.
                _tmpPushShown = _cursor.getInt(_cursorIndexOfPushShown);

                // thumbnail_url
                final String _tmpThumbnail;
                // The thumbnail_url column goes to _tmpThumbnail and argument 25.
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }

                // topic_id
                final String _tmpTopicId;
                // topic_id is read as text for argument 26, while category_id further down is an
                // int.
                if (_cursor.isNull(_cursorIndexOfTopicId)) {
                    _tmpTopicId = null;
                } else {
                    _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
                }

                // duplicate_show
                final int _tmpDuplicateShow;
                // duplicate_show is argument 27, read with getInt.
                _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);

                // hot_word_flag
                final int _tmpHotWordFlag;
                // hot_word_flag is argument 28, kept as the raw int.
                _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);

                // share_count
                final int _tmpShareCount;
                // share_count is argument 29.
                _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);

                // is_liked
                final int _tmpLiked;
                // The is_liked column fills _tmpLiked, argument 30.
                _tmpLiked = _cursor.getInt(_cursorIndexOfLiked);

                // read_count
                final int _tmpReadCount;
                // read_count is argument 31, a column separate from the is_read value at argument
                // 18.
                _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);

                // create_time
                final long _tmpCreateTime;
                // create_time is argument 32, read as a long.
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);

                // update_time
                final long _tmpUpdateTime;
                // update_time is argument 33, also read as a long.
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);

                // tags
                final String _tmpTags;
                // tags is argument 34; article_tags, hot_tags and category_tags are separate text
                // columns read further down.
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _cursor.getString(_cursorIndexOfTags);
                }

                // category_id
                final int _tmpCategoryId;
                // category_id is argument 35, an int with no null check.
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);

                // area_keywords
                final String _tmpAreaKeywords;
                // area_keywords is argument 36, passed as the raw text.
                if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
                    _tmpAreaKeywords = null;
                } else {
                    _tmpAreaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
                }

                // image_size
                final String _tmpImageSize;
                // image_size is read as text, not a number, for argument 37.
                if (_cursor.isNull(_cursorIndexOfImageSize)) {
                    _tmpImageSize = null;
                } else {
                    _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
                }

                // hot_comment
                final String _tmpHotComment;
                // hot_comment is argument 38.
                if (_cursor.isNull(_cursorIndexOfHotComment)) {
                    _tmpHotComment = null;
                } else {
                    _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
                }

                // is_web_view
                final int _tmpIsWebView;
                // is_web_view is argument 39, an int read without a null check.
                _tmpIsWebView = _cursor.getInt(_cursorIndexOfIsWebView);

                // article_tags
                final String _tmpArticleTags;
                // article_tags is argument 40.
                if (_cursor.isNull(_cursorIndexOfArticleTags)) {
                    _tmpArticleTags = null;
                } else {
                    _tmpArticleTags = _cursor.getString(_cursorIndexOfArticleTags);
                }

                // cover_list
                final String _tmpCoverList;
                // cover_list is one text cell, argument 41, passed on without being split.
                if (_cursor.isNull(_cursorIndexOfCoverList)) {
                    _tmpCoverList = null;
                } else {
                    _tmpCoverList = _cursor.getString(_cursorIndexOfCoverList);
                }

                // custom_info
                final String _tmpCustomInfo;
                // custom_info is argument 42.
                if (_cursor.isNull(_cursorIndexOfCustomInfo)) {
                    _tmpCustomInfo = null;
                } else {
                    _tmpCustomInfo = _cursor.getString(_cursorIndexOfCustomInfo);
                }

                // hot_tags
                final String _tmpHotTags;
                // hot_tags is argument 43.
                if (_cursor.isNull(_cursorIndexOfHotTags)) {
                    _tmpHotTags = null;
                } else {
                    _tmpHotTags = _cursor.getString(_cursorIndexOfHotTags);
                }

                // category_tags
                final String _tmpCategoryTags;
                // category_tags is argument 44.
                if (_cursor.isNull(_cursorIndexOfCategoryTags)) {
                    _tmpCategoryTags = null;
                } else {
                    _tmpCategoryTags = _cursor.getString(_cursorIndexOfCategoryTags);
                }

                // push_group
                final int _tmpPushGroup;
                // push_group is argument 45, an int.
                _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);

                // commentator_list
                final String _tmpCommentatorList;
                // commentator_list is a single text value, argument 46.
                if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
                    _tmpCommentatorList = null;
                } else {
                    _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
                }

                // last_read_time
                final long _tmpLastReadTime;
                // last_read_time is argument 47, the last one the constructor takes; it is read as
                // a long.
                _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);

                // 实例化数据类
                _item = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentCount, _tmpRead, _tmpIsShown, _tmpMediaHomeUrl, _tmpContentTotalLength, _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpThumbnail, _tmpTopicId, _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount, _tmpLiked, _tmpReadCount, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo, _tmpHotTags, _tmpCategoryTags, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime);
                // id
                final long _tmpId;
                // id is not a constructor argument; it is read after the News is built and applied
                // through setId, so the item is complete only after the next line.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                // Rows are appended in cursor order, so _result keeps whatever ordering the SQL
                // imposes.
                _result.add(_item);
            }
            // Returning from inside try still runs the finally block, so the cursor is closed
            // before the caller receives the list.
            return _result;
        } finally {
            // The cursor is closed before query.release(). Both run whether mapping finishes or throws,
            // so an exception from a getter or the News constructor still frees the cursor.
            _cursor.close();
            query.release();
        }
    }
}
