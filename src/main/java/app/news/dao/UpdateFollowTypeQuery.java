package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class UpdateFollowTypeQuery extends u0_2 {
  public UpdateFollowTypeQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // Moves one row into the 'follow' type, which DeleteFollowNewsQuery later removes as a group.
    // news_type comes from placeholder 1 and news_id from placeholder 2.
    _sb.append("UPDATE news SET type = 'follow', news_type = ?  WHERE news_id = ?");
    return _sb.toString();
  }
}
