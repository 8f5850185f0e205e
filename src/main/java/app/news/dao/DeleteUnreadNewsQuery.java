package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class DeleteUnreadNewsQuery extends u0_2 {
  public DeleteUnreadNewsQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // Rows with is_read other than 0 survive this delete.
    _sb.append("DELETE FROM news WHERE is_read = 0");
    return _sb.toString();
  }
}
