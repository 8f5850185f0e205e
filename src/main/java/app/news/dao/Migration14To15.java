/*
 * Room migration from schema 14 to 15 that adds a non-null image_size text column to news, with
 * existing rows defaulting to an empty string.
 */
package app.news.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class Migration14To15 extends Migration {
    public Migration14To15() {
        super(14, 15);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        ((FrameworkSQLiteDatabase) supportSQLiteDatabase).execSQL("ALTER TABLE `news` ADD COLUMN `image_size` TEXT NOT NULL DEFAULT ''");
    }
}
