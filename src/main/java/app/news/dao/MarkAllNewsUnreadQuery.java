package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class MarkAllNewsUnreadQuery extends u0_2 {
  public MarkAllNewsUnreadQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // No WHERE clause, so every row becomes unread again, including rows of every type.
    _sb.append("UPDATE news SET is_read = 0");
    return _sb.toString();
  }
}
