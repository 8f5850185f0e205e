package app.news.dao;

import android.database.Cursor;

import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps every row of a news query cursor to a News object, in cursor order. This class declares no
 * fields of its own; the constructor arguments go straight to the superclass.
 */
public final class NewsRowMapper extends i1.c_2<News> {
    public NewsRowMapper(g1.s0_2 sqlQuery, g1.n0_2 db, String... tableNames) {
        super(sqlQuery, db, tableNames);
    }

    /**
     * Reads from the cursor's current position to the end and never closes the cursor, so closing
     * stays with whoever opened it. A cursor that is still before its first row gives all rows.
     * One already moved forward loses the rows before that point. An empty cursor gives an empty
     * list, never null.
     */
    @Override
    public final List<News> f(Cursor cursor) {
        // Column positions are looked up once, before the loop, so each row costs only indexed
        // reads. The names must match the stored column names exactly. Some differ from the field
        // names: is_read, is_liked and thumbnail_url.
        final int _cursorIndexOfNewsId = j1.b_2.a(cursor, "news_id");
        final int _cursorIndexOfTitle = j1.b_2.a(cursor, "title");
        final int _cursorIndexOfOrgImgUrl = j1.b_2.a(cursor, "org_img_url");
        final int _cursorIndexOfImgUrl = j1.b_2.a(cursor, "img_url");
        final int _cursorIndexOfContent = j1.b_2.a(cursor, "content");
        final int _cursorIndexOfLinkUrl = j1.b_2.a(cursor, "link_url");
        final int _cursorIndexOfAuthor = j1.b_2.a(cursor, "author");
        final int _cursorIndexOfType = j1.b_2.a(cursor, "type");
        final int _cursorIndexOfNewsType = j1.b_2.a(cursor, "news_type");
        final int _cursorIndexOfLikeCount = j1.b_2.a(cursor, "like_count");
        final int _cursorIndexOfPublishTime = j1.b_2.a(cursor, "publish_time");
        final int _cursorIndexOfVideoId = j1.b_2.a(cursor, "video_id");
        final int _cursorIndexOfMediaId = j1.b_2.a(cursor, "media_id");
        final int _cursorIndexOfMediaName = j1.b_2.a(cursor, "media_name");
        final int _cursorIndexOfMediaIconUrl = j1.b_2.a(cursor, "media_icon_url");
        final int _cursorIndexOfFollowed = j1.b_2.a(cursor, "followed");
        final int _cursorIndexOfCommentCount = j1.b_2.a(cursor, "comment_count");
        final int _cursorIndexOfRead = j1.b_2.a(cursor, "is_read");
        final int _cursorIndexOfIsShown = j1.b_2.a(cursor, "is_shown");
        final int _cursorIndexOfMediaHomeUrl = j1.b_2.a(cursor, "media_home_url");
        final int _cursorIndexOfContentTotalLength = j1.b_2.a(cursor, "content_total_length");
        final int _cursorIndexOfFullContent = j1.b_2.a(cursor, "full_content");
        final int _cursorIndexOfVoiceId = j1.b_2.a(cursor, "voice_id");
        final int _cursorIndexOfPushShown = j1.b_2.a(cursor, "push_shown");
        final int _cursorIndexOfThumbnail = j1.b_2.a(cursor, "thumbnail_url");
        final int _cursorIndexOfTopicId = j1.b_2.a(cursor, "topic_id");
        final int _cursorIndexOfDuplicateShow = j1.b_2.a(cursor, "duplicate_show");
        final int _cursorIndexOfHotWordFlag = j1.b_2.a(cursor, "hot_word_flag");
        final int _cursorIndexOfShareCount = j1.b_2.a(cursor, "share_count");
        final int _cursorIndexOfLiked = j1.b_2.a(cursor, "is_liked");
        final int _cursorIndexOfReadCount = j1.b_2.a(cursor, "read_count");
        final int _cursorIndexOfCreateTime = j1.b_2.a(cursor, "create_time");
        final int _cursorIndexOfUpdateTime = j1.b_2.a(cursor, "update_time");
        final int _cursorIndexOfTags = j1.b_2.a(cursor, "tags");
        final int _cursorIndexOfCategoryId = j1.b_2.a(cursor, "category_id");
        final int _cursorIndexOfAreaKeywords = j1.b_2.a(cursor, "area_keywords");
        final int _cursorIndexOfImageSize = j1.b_2.a(cursor, "image_size");
        final int _cursorIndexOfHotComment = j1.b_2.a(cursor, "hot_comment");
        final int _cursorIndexOfIsWebView = j1.b_2.a(cursor, "is_web_view");
        final int _cursorIndexOfArticleTags = j1.b_2.a(cursor, "article_tags");
        final int _cursorIndexOfCoverList = j1.b_2.a(cursor, "cover_list");
        final int _cursorIndexOfCustomInfo = j1.b_2.a(cursor, "custom_info");
        final int _cursorIndexOfHotTags = j1.b_2.a(cursor, "hot_tags");
        final int _cursorIndexOfCategoryTags = j1.b_2.a(cursor, "category_tags");
        final int _cursorIndexOfPushGroup = j1.b_2.a(cursor, "push_group");
        final int _cursorIndexOfCommentatorList = j1.b_2.a(cursor, "commentator_list");
        final int _cursorIndexOfLastReadTime = j1.b_2.a(cursor, "last_read_time");
        final int _cursorIndexOfId = j1.b_2.a(cursor, "id");
        // Presized from getCount, so for a 200-row result the backing array is allocated once at
        // 200 and does not regrow while filling.
        final List<News> _result = new ArrayList<News>(cursor.getCount());
        while (cursor.moveToNext()) {
            final News _item;
            final long _tmpNewsId;
            // Numeric columns skip the isNull test because the target is a primitive. A NULL
            // stored here cannot arrive as null and comes through as whatever getLong or getInt
            // yields for it.
            _tmpNewsId = cursor.getLong(_cursorIndexOfNewsId);
            final String _tmpTitle;
            // Text columns test isNull first so a SQL NULL reaches News as null rather than as a
            // converted value. Every String field below follows this pattern.
            if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
            } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpOrgImgUrl;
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
            if (cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
            } else {
                _tmpContent = cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpLinkUrl;
            if (cursor.isNull(_cursorIndexOfLinkUrl)) {
                _tmpLinkUrl = null;
            } else {
                _tmpLinkUrl = cursor.getString(_cursorIndexOfLinkUrl);
            }
            final String _tmpAuthor;
            if (cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
            } else {
                _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpType;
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
            // Counts and ids such as like_count, media_id and category_id are read into an int. A
            // stored value above 2147483647 does not fit in it.
            _tmpLikeCount = cursor.getInt(_cursorIndexOfLikeCount);
            final long _tmpPublishTime;
            // Times are read as long, so publish_time, create_time, update_time and last_read_time
            // keep the full 64-bit value.
            _tmpPublishTime = cursor.getLong(_cursorIndexOfPublishTime);
            final String _tmpVideoId;
            if (cursor.isNull(_cursorIndexOfVideoId)) {
                _tmpVideoId = null;
            } else {
                _tmpVideoId = cursor.getString(_cursorIndexOfVideoId);
            }
            final int _tmpMediaId;
            _tmpMediaId = cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (cursor.isNull(_cursorIndexOfMediaName)) {
                _tmpMediaName = null;
            } else {
                _tmpMediaName = cursor.getString(_cursorIndexOfMediaName);
            }
            final String _tmpMediaIconUrl;
            if (cursor.isNull(_cursorIndexOfMediaIconUrl)) {
                _tmpMediaIconUrl = null;
            } else {
                _tmpMediaIconUrl = cursor.getString(_cursorIndexOfMediaIconUrl);
            }
            final int _tmpFollowed;
            _tmpFollowed = cursor.getInt(_cursorIndexOfFollowed);
            final int _tmpCommentCount;
            _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
            final int _tmpRead;
            // is_read, is_shown, followed and the other flag-like columns pass through as raw
            // ints. No conversion to boolean happens here, so a value other than 0 or 1 reaches
            // News unchanged.
            _tmpRead = cursor.getInt(_cursorIndexOfRead);
            final int _tmpIsShown;
            _tmpIsShown = cursor.getInt(_cursorIndexOfIsShown);
            final String _tmpMediaHomeUrl;
            if (cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
                _tmpMediaHomeUrl = null;
            } else {
                _tmpMediaHomeUrl = cursor.getString(_cursorIndexOfMediaHomeUrl);
            }
            final int _tmpContentTotalLength;
            _tmpContentTotalLength = cursor.getInt(_cursorIndexOfContentTotalLength);
            final String _tmpFullContent;
            if (cursor.isNull(_cursorIndexOfFullContent)) {
                _tmpFullContent = null;
            } else {
                _tmpFullContent = cursor.getString(_cursorIndexOfFullContent);
            }
            final String _tmpVoiceId;
            if (cursor.isNull(_cursorIndexOfVoiceId)) {
                _tmpVoiceId = null;
            } else {
                _tmpVoiceId = cursor.getString(_cursorIndexOfVoiceId);
            }
            final int _tmpPushShown;
            _tmpPushShown = cursor.getInt(_cursorIndexOfPushShown);
            final String _tmpThumbnail;
            if (cursor.isNull(_cursorIndexOfThumbnail)) {
                _tmpThumbnail = null;
            } else {
                _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpTopicId;
            if (cursor.isNull(_cursorIndexOfTopicId)) {
                _tmpTopicId = null;
            } else {
                _tmpTopicId = cursor.getString(_cursorIndexOfTopicId);
            }
            final int _tmpDuplicateShow;
            _tmpDuplicateShow = cursor.getInt(_cursorIndexOfDuplicateShow);
            final int _tmpHotWordFlag;
            _tmpHotWordFlag = cursor.getInt(_cursorIndexOfHotWordFlag);
            final int _tmpShareCount;
            _tmpShareCount = cursor.getInt(_cursorIndexOfShareCount);
            final int _tmpLiked;
            _tmpLiked = cursor.getInt(_cursorIndexOfLiked);
            final int _tmpReadCount;
            _tmpReadCount = cursor.getInt(_cursorIndexOfReadCount);
            final long _tmpCreateTime;
            _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmpTags;
            if (cursor.isNull(_cursorIndexOfTags)) {
                _tmpTags = null;
            } else {
                _tmpTags = cursor.getString(_cursorIndexOfTags);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpAreaKeywords;
            if (cursor.isNull(_cursorIndexOfAreaKeywords)) {
                _tmpAreaKeywords = null;
            } else {
                _tmpAreaKeywords = cursor.getString(_cursorIndexOfAreaKeywords);
            }
            final String _tmpImageSize;
            if (cursor.isNull(_cursorIndexOfImageSize)) {
                _tmpImageSize = null;
            } else {
                _tmpImageSize = cursor.getString(_cursorIndexOfImageSize);
            }
            final String _tmpHotComment;
            if (cursor.isNull(_cursorIndexOfHotComment)) {
                _tmpHotComment = null;
            } else {
                _tmpHotComment = cursor.getString(_cursorIndexOfHotComment);
            }
            final int _tmpIsWebView;
            _tmpIsWebView = cursor.getInt(_cursorIndexOfIsWebView);
            final String _tmpArticleTags;
            if (cursor.isNull(_cursorIndexOfArticleTags)) {
                _tmpArticleTags = null;
            } else {
                _tmpArticleTags = cursor.getString(_cursorIndexOfArticleTags);
            }
            final String _tmpCoverList;
            if (cursor.isNull(_cursorIndexOfCoverList)) {
                _tmpCoverList = null;
            } else {
                _tmpCoverList = cursor.getString(_cursorIndexOfCoverList);
            }
            final String _tmpCustomInfo;
            if (cursor.isNull(_cursorIndexOfCustomInfo)) {
                _tmpCustomInfo = null;
            } else {
                _tmpCustomInfo = cursor.getString(_cursorIndexOfCustomInfo);
            }
            final String _tmpHotTags;
            if (cursor.isNull(_cursorIndexOfHotTags)) {
                _tmpHotTags = null;
            } else {
                _tmpHotTags = cursor.getString(_cursorIndexOfHotTags);
            }
            final String _tmpCategoryTags;
            if (cursor.isNull(_cursorIndexOfCategoryTags)) {
                _tmpCategoryTags = null;
            } else {
                _tmpCategoryTags = cursor.getString(_cursorIndexOfCategoryTags);
            }
            final int _tmpPushGroup;
            _tmpPushGroup = cursor.getInt(_cursorIndexOfPushGroup);
            final String _tmpCommentatorList;
            if (cursor.isNull(_cursorIndexOfCommentatorList)) {
                _tmpCommentatorList = null;
            } else {
                _tmpCommentatorList = cursor.getString(_cursorIndexOfCommentatorList);
            }
            final long _tmpLastReadTime;
            _tmpLastReadTime = cursor.getLong(_cursorIndexOfLastReadTime);
            // The 47 arguments are positional, and many neighbours share a type, String beside
            // String and int beside int. Swapping two still compiles and silently puts data in the
            // wrong field. Keep this order in step with the News constructor and with the same
            // call in NewsQueryTask.
            _item = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentCount, _tmpRead, _tmpIsShown, _tmpMediaHomeUrl, _tmpContentTotalLength, _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpThumbnail, _tmpTopicId, _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount, _tmpLiked, _tmpReadCount, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo, _tmpHotTags, _tmpCategoryTags, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime);
            // id is not a constructor argument and is applied afterwards through setId. Dropping
            // this step leaves every mapped News without its stored id.
            final long _tmpId;
            _tmpId = cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            // Rows are appended in cursor order, so any ORDER BY in the query carries into the
            // list.
            _result.add(_item);
        }
        return _result;
    }
}
