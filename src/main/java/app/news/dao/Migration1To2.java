/*
 * Upgrades version 1 to 2 by adding show_flag to news_media; existing rows take the default of 1,
 * not 0.
 */
package app.news.dao;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class Migration1To2 extends Migration {
    public Migration1To2() {
        super(1, 2);
    }

    @Override // androidx.room.migration.Migration
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        ((FrameworkSQLiteDatabase) database).execSQL("ALTER TABLE `news_media` ADD COLUMN `show_flag` INTEGER NOT NULL DEFAULT 1");
    }
}
