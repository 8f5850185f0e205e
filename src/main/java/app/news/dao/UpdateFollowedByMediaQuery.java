/*
 * Builds a reusable Room statement that sets followed to the value at index 1 on every row whose
 * media_id matches index 2, so one call can touch many rows.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFollowedByMediaQuery extends SharedSQLiteStatement {
  public UpdateFollowedByMediaQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("UPDATE news SET followed = ? WHERE media_id = ?");
    return _sb.toString();
  }
}
