/*
 * Moves the schema from version 8 to 9. The news table gains topic_id, defaulting to an empty
 * string, and a topic_news table keyed by news_id is created. IF NOT EXISTS skips the create when
 * that table already exists.
 */
package app.news.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class NewsMigration8To9 extends Migration {
   public NewsMigration8To9() {
      super(8, 9);
   }

   @Override
   public final void migrate(@NonNull SupportSQLiteDatabase database) {
      FrameworkSQLiteDatabase frameworkDatabase = (FrameworkSQLiteDatabase) database;
      frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `topic_id` TEXT NOT NULL DEFAULT ''");
      frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `topic_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
   }
}
