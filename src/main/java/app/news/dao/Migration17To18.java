/*
 * Upgrades version 17 to 18 by adding hot_comment to news and creating comment_record.
 */
package app.news.dao;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class Migration17To18 extends Migration {
    public Migration17To18() {
        super(17, 18);
    }

    @Override // androidx.room.migration.Migration
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        FrameworkSQLiteDatabase frameworkDatabase = (FrameworkSQLiteDatabase) database;
        // NOT NULL with DEFAULT '' lets ADD COLUMN succeed on a table that already has rows; each
        // existing news row gets an empty string.
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `hot_comment` TEXT NOT NULL DEFAULT ''");
        // The primary key is the pair (recommend_id, reply_id) without news_id, and it is the key
        // that the OR REPLACE insert in CommentRecordDaoImpl collides on.
        frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `comment_record` (`news_id` INTEGER NOT NULL, `recommend_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `show` INTEGER NOT NULL DEFAULT 1, `like` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`recommend_id`, `reply_id`))");
    }
}
