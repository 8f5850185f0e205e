package app.news.dao;

import app.lambda.AppDatabase;
import room.SharedSqliteStatement;

public final class SelbeRelClearQuery extends SharedSqliteStatement {
   public SelbeRelClearQuery(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Removes every row; the sqlite_sequence counter keeps its value.
      return "DELETE FROM offline_news";
   }
}
