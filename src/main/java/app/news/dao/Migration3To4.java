/*
 * Upgrades version 3 to 4 by adding the text columns area1, area2 and area3 to news_media, each
 * defaulting to an empty string for existing rows.
 */
package app.news.dao;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class Migration3To4 extends Migration {
    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        FrameworkSQLiteDatabase frameworkDatabase = (FrameworkSQLiteDatabase) database;
        // If one of these statements throws, migrate stops before the later ones run.
        frameworkDatabase.execSQL("ALTER TABLE `news_media` ADD COLUMN `area1` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSQL("ALTER TABLE `news_media` ADD COLUMN `area2` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSQL("ALTER TABLE `news_media` ADD COLUMN `area3` TEXT NOT NULL DEFAULT ''");
    }
}
