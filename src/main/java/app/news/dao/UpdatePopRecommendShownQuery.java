package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class UpdatePopRecommendShownQuery extends u0_2 {
  public UpdatePopRecommendShownQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // Same as the plain shown update, but rows whose type is not 'pop_recommend' are left
    // untouched even when news_id matches.
    _sb.append("UPDATE news SET is_shown = ? WHERE news_id = ? and type='pop_recommend'");
    return _sb.toString();
  }
}
