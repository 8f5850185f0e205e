/*
 * Builds a reusable Room statement that sets is_shown to the value at index 1 on the rows whose
 * news_id matches index 2, whatever their type.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateNewsShownQuery extends SharedSQLiteStatement {
  public UpdateNewsShownQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("UPDATE news SET is_shown = ? WHERE news_id = ?");
    return _sb.toString();
  }
}
