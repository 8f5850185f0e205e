package app.news.dao;

import app.lambda.AppDatabase;
import room.SharedSqliteStatement;

public final class MediaNewsDeleteByMediaIdQuery extends SharedSqliteStatement {
   public MediaNewsDeleteByMediaIdQuery(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Removes every row with the bound media_id; zero matches is not an error.
      return "DELETE FROM media_news WHERE media_id =?";
   }
}
