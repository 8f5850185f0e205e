package app.news.dao;

import app.lambda.AppDatabase;
import room.SharedSqliteStatement;

public final class HeadlinesNewsClearQuery extends SharedSqliteStatement {
   public HeadlinesNewsClearQuery(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Removes every row; an empty table is not an error.
      return "DELETE FROM headlines_news";
   }
}
