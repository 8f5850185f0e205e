/*
 * Builds a reusable Room statement that sets type to 'follow' and news_type to the value at index
 * 1 on the rows whose news_id matches index 2.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFollowTypeQuery extends SharedSQLiteStatement {
  public UpdateFollowTypeQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("UPDATE news SET type = 'follow', news_type = ?  WHERE news_id = ?");
    return _sb.toString();
  }
}
