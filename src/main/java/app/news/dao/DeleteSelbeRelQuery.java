/*
 * Builds a reusable Room statement that deletes every news row whose type is 'offline'. It takes
 * no arguments, and rows of other types are kept.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteSelbeRelQuery extends SharedSQLiteStatement {
  public DeleteSelbeRelQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("DELETE FROM news where type='offline'");
    return _sb.toString();
  }
}
