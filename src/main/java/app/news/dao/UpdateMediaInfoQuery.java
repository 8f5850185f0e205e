package app.news.dao;

import app.lambda.n0_2;
import app.lambda.u0_2;

public final class UpdateMediaInfoQuery extends u0_2 {
  public UpdateMediaInfoQuery(n0_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final StringBuilder _sb = new StringBuilder();
    // Copies media name, icon and home URL to every news row of the media_id given in placeholder
    // 4.
    _sb.append("UPDATE news SET media_name = ? , media_icon_url = ? , media_home_url = ? WHERE media_id = ?");
    return _sb.toString();
  }
}
