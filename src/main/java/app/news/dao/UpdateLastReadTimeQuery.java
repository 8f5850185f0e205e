/*
 * Builds a reusable Room statement that stores last_read_time. Index 1 is the time value and index
 * 2 is the news_id of the rows to change.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateLastReadTimeQuery extends SharedSQLiteStatement {
  public UpdateLastReadTimeQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("UPDATE news SET last_read_time = ? WHERE news_id = ?");
    return _sb.toString();
  }
}
