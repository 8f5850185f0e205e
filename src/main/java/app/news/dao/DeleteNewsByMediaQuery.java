package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class DeleteNewsByMediaQuery extends u0_2 {
  public DeleteNewsByMediaQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // Removes every news row of one media_id, read or unread.
    _sb.append("DELETE FROM news WHERE media_id =?");
    return _sb.toString();
  }
}
