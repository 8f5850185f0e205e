/*
 * Supplies Room with one reusable statement that deletes every foryou_news row; callers acquire
 * it, execute it and release it.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ForyouNewsClearQuery extends SharedSQLiteStatement {
   public ForyouNewsClearQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM foryou_news";
   }
}
