/*
 * Builds a reusable Room statement that sets push_shown to 1 on the rows whose news_id matches the
 * value bound at index 1.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkPushShownQuery extends SharedSQLiteStatement {
  public MarkPushShownQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("UPDATE news SET push_shown = 1 WHERE news_id =?");
    return _sb.toString();
  }
}
