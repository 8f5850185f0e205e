package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class UpdateNewsDetailsQuery extends u0_2 {
  public UpdateNewsDetailsQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // Six placeholders in order: full_content, media_home_url, media_name, media_icon_url,
    // followed, then news_id in the WHERE.
    _sb.append("UPDATE news SET full_content = ?, media_home_url =?, media_name =?, media_icon_url=?, followed=?   WHERE news_id = ?");
    return _sb.toString();
  }
}
