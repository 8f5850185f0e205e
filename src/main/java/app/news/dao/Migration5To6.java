/*
 * Upgrades version 5 to 6 by creating headlines_news and rebuilding news, since SQLite's ALTER
 * TABLE cannot change existing column definitions. The rebuild creates _new_news with the target
 * schema, copies every row across, drops the old table and renames the new one into place. These
 * four steps must run in this order.
 */
package app.news.dao;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class Migration5To6 extends Migration {
    public Migration5To6() {
        super(5, 6);
    }

    @Override // androidx.room.migration.Migration
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        FrameworkSQLiteDatabase frameworkDatabase = (FrameworkSQLiteDatabase) database;
        frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `headlines_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
        // Many columns gain defaults here, for example 'local' for type and 'image' for news_type;
        // full_content is the only TEXT column left nullable, and news_id, publish_time and
        // media_id have no default.
        frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `_new_news` (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `org_img_url` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `author` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT 'local', `news_type` TEXT NOT NULL DEFAULT 'image', `like_count` INTEGER NOT NULL DEFAULT 0, `publish_time` INTEGER NOT NULL, `video_id` TEXT NOT NULL DEFAULT '', `media_id` INTEGER NOT NULL, `media_name` TEXT NOT NULL DEFAULT '', `media_icon_url` TEXT NOT NULL DEFAULT '', `followed` INTEGER NOT NULL DEFAULT 0, `comment_count` INTEGER NOT NULL DEFAULT 0, `is_read` INTEGER NOT NULL DEFAULT 0, `is_shown` INTEGER NOT NULL DEFAULT 0, `media_home_url` TEXT NOT NULL DEFAULT '', `content_total_length` INTEGER NOT NULL DEFAULT 0, `full_content` TEXT DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Columns pair up by position between the two lists, not by name, so both lists must keep
        // the same order. Both lists name all 23 columns of _new_news, and id is copied so
        // existing row ids survive. An explicit NULL in a copied NOT NULL column makes this INSERT
        // fail, because the default does not replace it.
        frameworkDatabase.execSQL("INSERT INTO `_new_news` (`comment_count`,`like_count`,`org_img_url`,`author`,`full_content`,`title`,`type`,`content_total_length`,`followed`,`news_id`,`content`,`media_icon_url`,`is_read`,`news_type`,`img_url`,`is_shown`,`publish_time`,`link_url`,`media_id`,`media_name`,`id`,`video_id`,`media_home_url`) SELECT `comment_count`,`like_count`,`org_img_url`,`author`,`full_content`,`title`,`type`,`content_total_length`,`followed`,`news_id`,`content`,`media_icon_url`,`is_read`,`news_type`,`img_url`,`is_shown`,`publish_time`,`link_url`,`media_id`,`media_name`,`id`,`video_id`,`media_home_url` FROM `news`");
        // Dropping only after the copy keeps the old data if the INSERT throws; the rename then
        // gives the rebuilt table the name news.
        frameworkDatabase.execSQL("DROP TABLE `news`");
        frameworkDatabase.execSQL("ALTER TABLE `_new_news` RENAME TO `news`");
    }
}
