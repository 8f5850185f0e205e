package app.news.dao;

import app.lambda.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HeadlinesNewsClearQuery extends SharedSQLiteStatement {
   public HeadlinesNewsClearQuery(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Removes every row; an empty table is not an error.
      return "DELETE FROM headlines_news";
   }
}
