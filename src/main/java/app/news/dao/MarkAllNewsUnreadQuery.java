/*
 * Builds a reusable Room statement that sets is_read to 0 on every news row. It takes no arguments
 * and has no filter.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkAllNewsUnreadQuery extends SharedSQLiteStatement {
  public MarkAllNewsUnreadQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("UPDATE news SET is_read = 0");
    return _sb.toString();
  }
}
