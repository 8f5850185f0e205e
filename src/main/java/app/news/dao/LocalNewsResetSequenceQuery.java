/*
 * Supplies a reusable statement that resets local_news's sqlite_sequence counter to 0. With no
 * sequence row for that table, it updates nothing.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalNewsResetSequenceQuery extends SharedSQLiteStatement {
   public LocalNewsResetSequenceQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "UPDATE sqlite_sequence SET seq = 0 WHERE name='local_news'";
   }
}
