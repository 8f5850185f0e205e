package app.news.dao;

import app.lambda.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MediaNewsDeleteByMediaIdQuery extends SharedSQLiteStatement {
   public MediaNewsDeleteByMediaIdQuery(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Removes every row with the bound media_id; zero matches is not an error.
      return "DELETE FROM media_news WHERE media_id =?";
   }
}
