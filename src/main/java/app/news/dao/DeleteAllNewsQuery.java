/*
 * Builds the SQL for a Room statement that is compiled once and reused. When run, it deletes every
 * row of the news table and takes no arguments.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllNewsQuery extends SharedSQLiteStatement {
  public DeleteAllNewsQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("DELETE FROM news");
    return _sb.toString();
  }
}
