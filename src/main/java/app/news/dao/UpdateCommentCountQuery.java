package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class UpdateCommentCountQuery extends u0_2 {
  public UpdateCommentCountQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // Overwrites the count rather than adding to it, so the caller must pass the final total.
    _sb.append("UPDATE news SET comment_count = ? WHERE news_id = ?");
    return _sb.toString();
  }
}
