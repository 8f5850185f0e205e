package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class UpdateDuplicateShowQuery extends u0_2 {
  public UpdateDuplicateShowQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // Writes a literal 1, so only news_id is passed in, and no query here sets it back to 0.
    _sb.append("UPDATE news SET duplicate_show = 1 WHERE news_id = ?");
    return _sb.toString();
  }
}
