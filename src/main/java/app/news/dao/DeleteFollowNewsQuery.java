package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class DeleteFollowNewsQuery extends u0_2 {
  public DeleteFollowNewsQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // Matches the literal type 'follow', the same value UpdateFollowTypeQuery writes.
    _sb.append("DELETE FROM news WHERE type = 'follow' ");
    return _sb.toString();
  }
}
