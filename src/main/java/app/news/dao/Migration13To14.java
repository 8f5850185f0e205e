/*
 * Room migration from schema 13 to 14 that adds a non-null area_keywords text column to news, with
 * existing rows defaulting to an empty string, and creates the offline_news table.
 */
package app.news.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class Migration13To14 extends Migration {
    public Migration13To14() {
        super(13, 14);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        FrameworkSQLiteDatabase frameworkSQLiteDatabase = (FrameworkSQLiteDatabase) supportSQLiteDatabase;
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `area_keywords` TEXT NOT NULL DEFAULT ''");
        // IF NOT EXISTS lets this step run without error when offline_news is already present.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `offline_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }
}
