package app.news.dao;

import app.lambda.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalNewsClearQuery extends SharedSQLiteStatement {
   public LocalNewsClearQuery(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Removes every row; the sqlite_sequence counter keeps its value.
      return "DELETE FROM local_news";
   }
}
