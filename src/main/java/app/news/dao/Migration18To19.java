/*
 * Upgrades version 18 to 19 by adding six columns to news: five text columns defaulting to an
 * empty string, and is_web_view as an integer defaulting to 0.
 */
package app.news.dao;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class Migration18To19 extends Migration {
    public Migration18To19() {
        super(18, 19);
    }

    @Override // androidx.room.migration.Migration
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        FrameworkSQLiteDatabase frameworkDatabase = (FrameworkSQLiteDatabase) database;
        // SQLite's ALTER TABLE adds one column per statement, so the six additions run one after
        // another; a NOT NULL column needs a non-null default, or the statement fails.
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `category_tags` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `cover_list` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `custom_info` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `hot_tags` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `is_web_view` INTEGER NOT NULL DEFAULT 0");
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `article_tags` TEXT NOT NULL DEFAULT ''");
    }
}
