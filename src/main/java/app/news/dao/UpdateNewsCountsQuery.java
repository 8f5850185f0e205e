/*
 * Builds a reusable Room statement that sets like_count, is_liked, share_count and read_count from
 * indices 1 to 4. Index 5 is the news_id to match.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateNewsCountsQuery extends SharedSQLiteStatement {
  public UpdateNewsCountsQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("UPDATE news SET like_count = ?, is_liked=?, share_count = ?, read_count = ? WHERE news_id = ?");
    return _sb.toString();
  }
}
