package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class MarkNewsReadQuery extends u0_2 {
  public MarkNewsReadQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // The only placeholder is news_id, and an unknown id updates no rows.
    _sb.append("UPDATE news SET is_read = 1 WHERE news_id = ?");
    return _sb.toString();
  }
}
