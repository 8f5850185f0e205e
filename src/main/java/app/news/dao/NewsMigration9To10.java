/*
 * Moves the schema from version 9 to 10 by adding duplicate_show to news. The NOT NULL column
 * defaults to 0, so existing rows need no backfill.
 */
package app.news.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/** @noinspection SpellCheckingInspection*/
public final class NewsMigration9To10 extends Migration {
   public NewsMigration9To10() {
      super(9, 10);
   }

   @Override
   public final void migrate(@NonNull SupportSQLiteDatabase database) {
      ((FrameworkSQLiteDatabase) database).execSQL("ALTER TABLE `news` ADD COLUMN `duplicate_show` INTEGER NOT NULL DEFAULT 0");
   }
}
