/*
 * Builds a reusable Room statement that sets full_content, media_home_url, media_name,
 * media_icon_url and followed from indices 1 to 5. It applies to the rows whose news_id equals
 * index 6.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateNewsDetailsQuery extends SharedSQLiteStatement {
  public UpdateNewsDetailsQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("UPDATE news SET full_content = ?, media_home_url =?, media_name =?, media_icon_url=?, followed=?   WHERE news_id = ?");
    return _sb.toString();
  }
}
