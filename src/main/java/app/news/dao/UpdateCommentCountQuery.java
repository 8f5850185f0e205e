/*
 * Builds a reusable Room statement that sets comment_count. Index 1 is the new count and index 2
 * is the news_id to match; swapping them updates the wrong row.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCommentCountQuery extends SharedSQLiteStatement {
  public UpdateCommentCountQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("UPDATE news SET comment_count = ? WHERE news_id = ?");
    return _sb.toString();
  }
}
