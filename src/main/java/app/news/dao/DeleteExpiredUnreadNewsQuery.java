package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class DeleteExpiredUnreadNewsQuery extends u0_2 {
  public DeleteExpiredUnreadNewsQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // Deletes rows strictly older than the cutoff that are also unread. Read rows are kept however
    // old they are.
    _sb.append("DELETE FROM news WHERE publish_time < ? and is_read = 0");
    return _sb.toString();
  }
}
