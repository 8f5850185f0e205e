/*
 * Builds a reusable Room statement that sets is_shown from index 1 where news_id matches index 2.
 * It applies only when type is 'pop_recommend'; rows of other types stay unchanged.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePopRecommendShownQuery extends SharedSQLiteStatement {
  public UpdatePopRecommendShownQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("UPDATE news SET is_shown = ? WHERE news_id = ? and type='pop_recommend'");
    return _sb.toString();
  }
}
