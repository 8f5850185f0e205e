/*
 * Builds a reusable Room statement that deletes all news rows whose media_id equals the value
 * bound at index 1. It can remove many rows at once.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteNewsByMediaQuery extends SharedSQLiteStatement {
  public DeleteNewsByMediaQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("DELETE FROM news WHERE media_id =?");
    return _sb.toString();
  }
}
