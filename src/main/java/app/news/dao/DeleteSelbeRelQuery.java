package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class DeleteSelbeRelQuery extends u0_2 {
  public DeleteSelbeRelQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // Only rows whose type is exactly 'offline' are removed.
    _sb.append("DELETE FROM news where type='offline'");
    return _sb.toString();
  }
}
