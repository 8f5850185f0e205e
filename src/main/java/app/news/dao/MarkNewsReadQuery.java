/*
 * Builds a reusable Room statement that sets is_read to 1 on the rows whose news_id equals the
 * value bound at index 1.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkNewsReadQuery extends SharedSQLiteStatement {
  public MarkNewsReadQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("UPDATE news SET is_read = 1 WHERE news_id = ?");
    return _sb.toString();
  }
}
