/*
 * Binds each ForyouNews to an insert-or-replace statement on foryou_news, executed once per
 * entity.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.ForyouNews;

public final class ForyouNewsInsertAdapter extends EntityInsertionAdapter {
   public ForyouNewsInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // nullif turns an id of 0 into NULL so SQLite can assign the key. A nonzero id that matches
      // a stored row replaces that row.
      return "INSERT OR REPLACE INTO `foryou_news` (`news_id`,`group`,`id`) VALUES (?,?,nullif(?, 0))";
   }

   @Override
   public final void bind(SupportSQLiteStatement stmt, Object item) {
      ForyouNews entity = (ForyouNews) item;
      stmt.bindLong(1, entity.getNewsId());
      stmt.bindLong(2, (long)entity.getGroup());
      stmt.bindLong(3, entity.getId());
   }
}
