/*
 * Builds a reusable Room statement that deletes every news row whose type is exactly 'follow'.
 * Other types stay, and it takes no arguments.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFollowNewsQuery extends SharedSQLiteStatement {
  public DeleteFollowNewsQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("DELETE FROM news WHERE type = 'follow' ");
    return _sb.toString();
  }
}
