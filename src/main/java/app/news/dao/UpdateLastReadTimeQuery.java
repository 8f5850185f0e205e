package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class UpdateLastReadTimeQuery extends u0_2 {
  public UpdateLastReadTimeQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // Placeholder 1 is the read time and placeholder 2 the news_id.
    _sb.append("UPDATE news SET last_read_time = ? WHERE news_id = ?");
    return _sb.toString();
  }
}
