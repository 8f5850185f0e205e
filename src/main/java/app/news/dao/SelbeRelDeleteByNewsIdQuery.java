/*
 * Supplies a reusable statement that deletes offline_news rows with one news_id; the caller binds
 * the value at index 1.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SelbeRelDeleteByNewsIdQuery extends SharedSQLiteStatement {
   public SelbeRelDeleteByNewsIdQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM offline_news where news_id=?";
   }
}
