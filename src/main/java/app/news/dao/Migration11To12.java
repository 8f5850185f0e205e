/*
 * Room migration from schema 11 to 12 that adds is_liked, read_count and share_count to the news
 * table, each NOT NULL with default 0, so rows already stored read as zero.
 */
package app.news.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class Migration11To12 extends Migration {
    public Migration11To12() {
        super(11, 12);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        // The cast requires the framework-backed database; any other SupportSQLiteDatabase
        // implementation fails here with a ClassCastException.
        FrameworkSQLiteDatabase frameworkSQLiteDatabase = (FrameworkSQLiteDatabase) supportSQLiteDatabase;
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `is_liked` INTEGER NOT NULL DEFAULT 0");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `read_count` INTEGER NOT NULL DEFAULT 0");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `share_count` INTEGER NOT NULL DEFAULT 0");
    }
}
