/*
 * Writes a changed News object back over its row through Room's update adapter. createQuery
 * supplies an UPDATE OR REPLACE that sets all 48 columns and picks the row by id, and bind fills
 * 49 placeholders from the entity. For each entity passed to an update, Room binds and runs this
 * statement, and the count of affected rows is 0 when no row has that id. The SET list order and
 * the bind indices must change together, and they share the column layout of InsertNewsAdapter.
 */
package app.news.dao;

import com.telrenia.android.localnews.model.News;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateNewsAdapter extends androidx.room.EntityDeletionOrUpdateAdapter
{
  /**
   * Room compiles the update statement against this database and reuses the compiled form for each
   * entity.
   */
  public UpdateNewsAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    // With OR REPLACE, if the new values collide with another row on a unique key, that other row
    // is deleted so this update can succeed. Unlike the insert, id is set without nullif, so an id
    // of 0 is written as 0. The row is chosen by id, not by news_id.
    _sb.append("UPDATE OR REPLACE `news` SET `news_id` = ?,`title` = ?,`org_img_url` = ?,`img_url` = ?,`content` = ?,`link_url` = ?,`author` = ?,`type` = ?,`news_type` = ?,`like_count` = ?,`publish_time` = ?,`video_id` = ?,`media_id` = ?,`media_name` = ?,`media_icon_url` = ?,`followed` = ?,`comment_count` = ?,`is_read` = ?,`is_shown` = ?,`media_home_url` = ?,`content_total_length` = ?,`full_content` = ?,`voice_id` = ?,`push_shown` = ?,`thumbnail_url` = ?,`topic_id` = ?,`duplicate_show` = ?,`hot_word_flag` = ?,`share_count` = ?,`is_liked` = ?,`read_count` = ?,`create_time` = ?,`update_time` = ?,`tags` = ?,`category_id` = ?,`area_keywords` = ?,`image_size` = ?,`hot_comment` = ?,`is_web_view` = ?,`article_tags` = ?,`cover_list` = ?,`custom_info` = ?,`hot_tags` = ?,`category_tags` = ?,`push_group` = ?,`commentator_list` = ?,`last_read_time` = ?,`id` = ? WHERE `id` = ?");
    return _sb.toString();
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object item) {
    // The item is cast to News, so any other type throws ClassCastException. Indices 1 to 48
    // follow the SET list in order, and index 49 is the WHERE key.
    News entity = (News) item;
    stmt.bindLong(1, entity.getNewsId());
    // A null string becomes SQL NULL through bindNull, because bindString does not accept null;
    // the same pattern repeats for each nullable text column below.
    if (entity.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, entity.getTitle());
    }
    if (entity.getOrgImgUrl() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, entity.getOrgImgUrl());
    }
    if (entity.getImgUrl() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, entity.getImgUrl());
    }
    if (entity.getContent() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, entity.getContent());
    }
    if (entity.getLinkUrl() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, entity.getLinkUrl());
    }
    if (entity.getAuthor() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, entity.getAuthor());
    }
    if (entity.getType() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, entity.getType());
    }
    if (entity.getNewsType() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, entity.getNewsType());
    }
    stmt.bindLong(10, entity.getLikeCount());
    stmt.bindLong(11, entity.getPublishTime());
    if (entity.getVideoId() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, entity.getVideoId());
    }
    stmt.bindLong(13, entity.getMediaId());
    if (entity.getMediaName() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, entity.getMediaName());
    }
    if (entity.getMediaIconUrl() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, entity.getMediaIconUrl());
    }
    stmt.bindLong(16, entity.getFollowed());
    stmt.bindLong(17, entity.getCommentCount());
    // The flag getters are bound with bindLong, so the flags are stored as integers that the mark
    // and delete statements compare with 0 and 1.
    stmt.bindLong(18, entity.isRead());
    stmt.bindLong(19, entity.isShown());
    if (entity.getMediaHomeUrl() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, entity.getMediaHomeUrl());
    }
    // getContentLength fills content_total_length. Pair getters with columns by index, since their
    // names differ in several places.
    stmt.bindLong(21, entity.getContentLength());
    if (entity.getFullContent() == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, entity.getFullContent());
    }
    if (entity.getVoiceId() == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, entity.getVoiceId());
    }
    stmt.bindLong(24, entity.getPushShown());
    if (entity.getThumbnailUrl() == null) {
      stmt.bindNull(25);
    } else {
      stmt.bindString(25, entity.getThumbnailUrl());
    }
    if (entity.getTopicId() == null) {
      stmt.bindNull(26);
    } else {
      stmt.bindString(26, entity.getTopicId());
    }
    stmt.bindLong(27, entity.getDuplicateShow());
    stmt.bindLong(28, entity.getHotWordFlag());
    stmt.bindLong(29, entity.getShareCount());
    stmt.bindLong(30, entity.isLiked());
    stmt.bindLong(31, entity.getReadCount());
    stmt.bindLong(32, entity.getCreateTime());
    stmt.bindLong(33, entity.getUpdateTime());
    if (entity.getTags() == null) {
      stmt.bindNull(34);
    } else {
      stmt.bindString(34, entity.getTags());
    }
    stmt.bindLong(35, entity.getCategoryId());
    if (entity.getAreaKeywords() == null) {
      stmt.bindNull(36);
    } else {
      stmt.bindString(36, entity.getAreaKeywords());
    }
    if (entity.getImageSize() == null) {
      stmt.bindNull(37);
    } else {
      stmt.bindString(37, entity.getImageSize());
    }
    // The *Json getters and getArticleTag fill hot_comment, cover_list, custom_info,
    // commentator_list and article_tags as text.
    if (entity.getHotCommentJson() == null) {
      stmt.bindNull(38);
    } else {
      stmt.bindString(38, entity.getHotCommentJson());
    }
    stmt.bindLong(39, entity.isWebView());
    if (entity.getArticleTag() == null) {
      stmt.bindNull(40);
    } else {
      stmt.bindString(40, entity.getArticleTag());
    }
    if (entity.getCoverListJson() == null) {
      stmt.bindNull(41);
    } else {
      stmt.bindString(41, entity.getCoverListJson());
    }
    if (entity.getCustomInfoJson() == null) {
      stmt.bindNull(42);
    } else {
      stmt.bindString(42, entity.getCustomInfoJson());
    }
    if (entity.getHotTags() == null) {
      stmt.bindNull(43);
    } else {
      stmt.bindString(43, entity.getHotTags());
    }
    if (entity.getCategoryTags() == null) {
      stmt.bindNull(44);
    } else {
      stmt.bindString(44, entity.getCategoryTags());
    }
    stmt.bindLong(45, entity.getPushGroup());
    if (entity.getCommentatorListJson() == null) {
      stmt.bindNull(46);
    } else {
      stmt.bindString(46, entity.getCommentatorListJson());
    }
    stmt.bindLong(47, entity.getLastReadTime());
    // Index 48 rewrites id with the same value that index 49 searches for, so a row's id never
    // changes here. For example, id 7 gives SET id = 7 WHERE id = 7.
    stmt.bindLong(48, entity.getId());
    // The news_id bound at index 1 plays no part in choosing the row. A News whose id matches no
    // row updates nothing.
    stmt.bindLong(49, entity.getId());
  }
}
