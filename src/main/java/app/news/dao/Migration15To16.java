/*
 * Room migration from schema 15 to 16 that adds sequence, category_recommend and status columns to
 * news_media and creates the top_news table, running each SQL statement in turn.
 */
package app.news.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class Migration15To16 extends Migration {
    public Migration15To16() {
        super(15, 16);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        FrameworkSQLiteDatabase frameworkSQLiteDatabase = (FrameworkSQLiteDatabase) supportSQLiteDatabase;
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news_media` ADD COLUMN `sequence` INTEGER NOT NULL DEFAULT 0");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news_media` ADD COLUMN `category_recommend` INTEGER NOT NULL DEFAULT 0");
        // Unlike the other two columns, status defaults to 1, so every news_media row stored
        // before the upgrade reads as status 1 rather than 0.
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news_media` ADD COLUMN `status` INTEGER NOT NULL DEFAULT 1");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `top_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }
}
