/*
 * Binds each SelbeRel to an insert-or-replace statement on offline_news, executed once per entity.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.SelbeRel;

public final class SelbeRelInsertAdapter extends EntityInsertionAdapter {
   public SelbeRelInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // nullif maps an id of 0 to NULL so SQLite can assign the key. A nonzero id, or a unique
      // value that matches a stored row, replaces that row.
      return "INSERT OR REPLACE INTO `offline_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
   }

   @Override
   public final void bind(SupportSQLiteStatement stmt, Object item) {
      SelbeRel entity = (SelbeRel) item;
      stmt.bindLong(1, entity.getNewsId());
      stmt.bindLong(2, entity.getId());
   }
}
