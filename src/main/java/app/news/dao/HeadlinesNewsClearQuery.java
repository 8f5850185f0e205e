/*
 * Supplies Room with one reusable statement that removes every headlines_news row; it is acquired
 * and released around each use.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HeadlinesNewsClearQuery extends SharedSQLiteStatement {
   public HeadlinesNewsClearQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM headlines_news";
   }
}
