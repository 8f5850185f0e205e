package app.news.dao;

import app.lambda.AppDatabase;
import room.SharedSqliteStatement;

public final class SelbeRelResetSequenceQuery extends SharedSqliteStatement {
   public SelbeRelResetSequenceQuery(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // The next AUTOINCREMENT id is max(seq, largest id) + 1, so on an empty table ids restart at
      // 1.
      return "UPDATE sqlite_sequence SET seq = 0 WHERE name='offline_news'";
   }
}
