/*
 * Upgrades version 19 to 20 by adding three columns to news and one to foryou_news, all NOT NULL
 * with defaults, so existing rows stay valid.
 */
package app.news.dao;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class Migration19To20 extends Migration {
    public Migration19To20() {
        super(19, 20);
    }

    @Override // androidx.room.migration.Migration
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        FrameworkSQLiteDatabase frameworkDatabase = (FrameworkSQLiteDatabase) database;
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `push_group` INTEGER NOT NULL DEFAULT 0");
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `commentator_list` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `last_read_time` INTEGER NOT NULL DEFAULT 0");
        // group is an SQL keyword, so the backticks around it are needed for the statement to
        // parse.
        frameworkDatabase.execSQL("ALTER TABLE `foryou_news` ADD COLUMN `group` INTEGER NOT NULL DEFAULT 0");
    }
}
