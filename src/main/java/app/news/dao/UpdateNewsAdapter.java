package app.news.dao;

import com.telrenia.android.localnews.model.News;
import androidx.room.RoomDatabase;
import app.lambda.s_2;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Rewrites every column of an existing news row, chosen by id, from one News entity.
 */
public final class UpdateNewsAdapter extends s_2
{
  public UpdateNewsAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // With UPDATE OR REPLACE, SQLite deletes another row that a new value clashes with on a unique
    // key instead of failing. Unlike the insert, id is bound as-is, without nullif.
    _sb.append("UPDATE OR REPLACE `news` SET `news_id` = ?,`title` = ?,`org_img_url` = ?,`img_url` = ?,`content` = ?,`link_url` = ?,`author` = ?,`type` = ?,`news_type` = ?,`like_count` = ?,`publish_time` = ?,`video_id` = ?,`media_id` = ?,`media_name` = ?,`media_icon_url` = ?,`followed` = ?,`comment_count` = ?,`is_read` = ?,`is_shown` = ?,`media_home_url` = ?,`content_total_length` = ?,`full_content` = ?,`voice_id` = ?,`push_shown` = ?,`thumbnail_url` = ?,`topic_id` = ?,`duplicate_show` = ?,`hot_word_flag` = ?,`share_count` = ?,`is_liked` = ?,`read_count` = ?,`create_time` = ?,`update_time` = ?,`tags` = ?,`category_id` = ?,`area_keywords` = ?,`image_size` = ?,`hot_comment` = ?,`is_web_view` = ?,`article_tags` = ?,`cover_list` = ?,`custom_info` = ?,`hot_tags` = ?,`category_tags` = ?,`push_group` = ?,`commentator_list` = ?,`last_read_time` = ?,`id` = ? WHERE `id` = ?");
    return _sb.toString();
  }

  @Override
  public final void e(SupportSQLiteStatement stmt, Object item) {
    News entity = (News) item;
    stmt.d0(1, entity.getNewsId());
    if (entity.getTitle() == null) {
      stmt.r0(2);
    } else {
      stmt.T(2, entity.getTitle());
    }
    if (entity.getOrgImgUrl() == null) {
      stmt.r0(3);
    } else {
      stmt.T(3, entity.getOrgImgUrl());
    }
    if (entity.getImgUrl() == null) {
      stmt.r0(4);
    } else {
      stmt.T(4, entity.getImgUrl());
    }
    if (entity.getContent() == null) {
      stmt.r0(5);
    } else {
      stmt.T(5, entity.getContent());
    }
    if (entity.getLinkUrl() == null) {
      stmt.r0(6);
    } else {
      stmt.T(6, entity.getLinkUrl());
    }
    if (entity.getAuthor() == null) {
      stmt.r0(7);
    } else {
      stmt.T(7, entity.getAuthor());
    }
    if (entity.getType() == null) {
      stmt.r0(8);
    } else {
      stmt.T(8, entity.getType());
    }
    if (entity.getNewsType() == null) {
      stmt.r0(9);
    } else {
      stmt.T(9, entity.getNewsType());
    }
    stmt.d0(10, entity.getLikeCount());
    stmt.d0(11, entity.getPublishTime());
    if (entity.getVideoId() == null) {
      stmt.r0(12);
    } else {
      stmt.T(12, entity.getVideoId());
    }
    stmt.d0(13, entity.getMediaId());
    if (entity.getMediaName() == null) {
      stmt.r0(14);
    } else {
      stmt.T(14, entity.getMediaName());
    }
    if (entity.getMediaIconUrl() == null) {
      stmt.r0(15);
    } else {
      stmt.T(15, entity.getMediaIconUrl());
    }
    stmt.d0(16, entity.getFollowed());
    stmt.d0(17, entity.getCommentCount());
    stmt.d0(18, entity.isRead());
    stmt.d0(19, entity.isShown());
    if (entity.getMediaHomeUrl() == null) {
      stmt.r0(20);
    } else {
      stmt.T(20, entity.getMediaHomeUrl());
    }
    stmt.d0(21, entity.getContentLength());
    if (entity.getFullContent() == null) {
      stmt.r0(22);
    } else {
      stmt.T(22, entity.getFullContent());
    }
    if (entity.getVoiceId() == null) {
      stmt.r0(23);
    } else {
      stmt.T(23, entity.getVoiceId());
    }
    stmt.d0(24, entity.getPushShown());
    if (entity.getThumbnailUrl() == null) {
      stmt.r0(25);
    } else {
      stmt.T(25, entity.getThumbnailUrl());
    }
    if (entity.getTopicId() == null) {
      stmt.r0(26);
    } else {
      stmt.T(26, entity.getTopicId());
    }
    stmt.d0(27, entity.getDuplicateShow());
    stmt.d0(28, entity.getHotWordFlag());
    stmt.d0(29, entity.getShareCount());
    stmt.d0(30, entity.isLiked());
    stmt.d0(31, entity.getReadCount());
    stmt.d0(32, entity.getCreateTime());
    stmt.d0(33, entity.getUpdateTime());
    if (entity.getTags() == null) {
      stmt.r0(34);
    } else {
      stmt.T(34, entity.getTags());
    }
    stmt.d0(35, entity.getCategoryId());
    if (entity.getAreaKeywords() == null) {
      stmt.r0(36);
    } else {
      stmt.T(36, entity.getAreaKeywords());
    }
    if (entity.getImageSize() == null) {
      stmt.r0(37);
    } else {
      stmt.T(37, entity.getImageSize());
    }
    if (entity.getHotCommentJson() == null) {
      stmt.r0(38);
    } else {
      stmt.T(38, entity.getHotCommentJson());
    }
    stmt.d0(39, entity.isWebView());
    if (entity.getArticleTag() == null) {
      stmt.r0(40);
    } else {
      stmt.T(40, entity.getArticleTag());
    }
    if (entity.getCoverListJson() == null) {
      stmt.r0(41);
    } else {
      stmt.T(41, entity.getCoverListJson());
    }
    if (entity.getCustomInfoJson() == null) {
      stmt.r0(42);
    } else {
      stmt.T(42, entity.getCustomInfoJson());
    }
    if (entity.getHotTags() == null) {
      stmt.r0(43);
    } else {
      stmt.T(43, entity.getHotTags());
    }
    if (entity.getCategoryTags() == null) {
      stmt.r0(44);
    } else {
      stmt.T(44, entity.getCategoryTags());
    }
    stmt.d0(45, entity.getPushGroup());
    if (entity.getCommentatorListJson() == null) {
      stmt.r0(46);
    } else {
      stmt.T(46, entity.getCommentatorListJson());
    }
    stmt.d0(47, entity.getLastReadTime());
    // id is bound twice, once to SET and once to WHERE, with the same value, so the matched row
    // keeps its id.
    stmt.d0(48, entity.getId());
    stmt.d0(49, entity.getId());
  }
}
