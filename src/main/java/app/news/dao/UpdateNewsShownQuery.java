package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class UpdateNewsShownQuery extends u0_2 {
  public UpdateNewsShownQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // Sets is_shown to the first value for the one row whose news_id matches the second.
    _sb.append("UPDATE news SET is_shown = ? WHERE news_id = ?");
    return _sb.toString();
  }
}
