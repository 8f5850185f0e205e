package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class DeleteAllNewsQuery extends u0_2 {
  public DeleteAllNewsQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // Unfiltered delete that empties the whole news table in one statement.
    _sb.append("DELETE FROM news");
    return _sb.toString();
  }
}
