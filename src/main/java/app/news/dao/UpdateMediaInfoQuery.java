/*
 * Builds a reusable Room statement that updates media_name, media_icon_url and media_home_url
 * (indices 1 to 3). It applies to every row whose media_id equals index 4.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateMediaInfoQuery extends SharedSQLiteStatement {
  public UpdateMediaInfoQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("UPDATE news SET media_name = ? , media_icon_url = ? , media_home_url = ? WHERE media_id = ?");
    return _sb.toString();
  }
}
