/*
 * Builds a reusable Room statement that sets followed to 0 on every news row. It takes no
 * arguments.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetAllFollowedQuery extends SharedSQLiteStatement {
  public ResetAllFollowedQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("UPDATE news SET followed = 0");
    return _sb.toString();
  }
}
