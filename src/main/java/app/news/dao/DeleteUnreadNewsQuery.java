/*
 * Builds a reusable Room statement that deletes every news row with is_read 0, whatever its age or
 * type. Read rows stay.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteUnreadNewsQuery extends SharedSQLiteStatement {
  public DeleteUnreadNewsQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("DELETE FROM news WHERE is_read = 0");
    return _sb.toString();
  }
}
