package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class MarkPushShownQuery extends u0_2 {
  public MarkPushShownQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // Writes a literal 1, so running it again for the same news_id leaves the row as it was.
    _sb.append("UPDATE news SET push_shown = 1 WHERE news_id =?");
    return _sb.toString();
  }
}
