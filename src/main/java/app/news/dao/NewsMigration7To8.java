/*
 * Moves the schema from version 7 to 8. The news table gains thumbnail_url, defaulting to an empty
 * string, and push_shown, defaulting to 0, so existing rows satisfy NOT NULL.
 */
package app.news.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class NewsMigration7To8 extends Migration {
   public NewsMigration7To8() {
      super(7, 8);
   }

   @Override
   public final void migrate(@NonNull SupportSQLiteDatabase database) {
      FrameworkSQLiteDatabase frameworkDatabase = (FrameworkSQLiteDatabase) database;
      frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `thumbnail_url` TEXT NOT NULL DEFAULT ''");
      frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `push_shown` INTEGER NOT NULL DEFAULT 0");
   }
}
