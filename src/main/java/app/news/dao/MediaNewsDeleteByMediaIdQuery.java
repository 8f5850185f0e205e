/*
 * Supplies a reusable statement that deletes media_news rows matching one media_id; the caller
 * binds that value at index 1.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MediaNewsDeleteByMediaIdQuery extends SharedSQLiteStatement {
   public MediaNewsDeleteByMediaIdQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM media_news WHERE media_id =?";
   }
}
