package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class ResetAllFollowedQuery extends u0_2 {
  public ResetAllFollowedQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // No WHERE clause, so every row's followed flag is cleared, including rows of media that are
    // still followed.
    _sb.append("UPDATE news SET followed = 0");
    return _sb.toString();
  }
}
