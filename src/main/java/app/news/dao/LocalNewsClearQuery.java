/*
 * Supplies Room with one reusable statement that empties local_news; it is acquired and released
 * around each use.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalNewsClearQuery extends SharedSQLiteStatement {
   public LocalNewsClearQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM local_news";
   }
}
