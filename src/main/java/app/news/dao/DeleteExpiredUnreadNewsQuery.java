/*
 * Builds a reusable Room statement that deletes news rows published before the time bound at index
 * 1 with is_read 0. Read rows stay whatever their age.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteExpiredUnreadNewsQuery extends SharedSQLiteStatement {
  public DeleteExpiredUnreadNewsQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("DELETE FROM news WHERE publish_time < ? and is_read = 0");
    return _sb.toString();
  }
}
