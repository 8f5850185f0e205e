/*
 * Binds each MediaNews to an insert-or-replace statement on media_news, executed once per entity.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.MediaNews;

public final class MediaNewsInsertAdapter extends EntityInsertionAdapter {
   public MediaNewsInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `media_news` (`news_id`,`media_id`) VALUES (?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement stmt, Object item) {
      MediaNews entity = (MediaNews) item;
      stmt.bindLong(1, entity.getNewsId());
      // getMediaId is widened to long for binding. Both values are written as given, with no
      // generated key, and a row conflicting on a unique key is replaced.
      stmt.bindLong(2, (long)entity.getMediaId());
   }
}
