package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.HeadlinesNews;

public final class HeadlinesNewsInsertAdapter extends EntityInsertionAdapter {
   public HeadlinesNewsInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // OR REPLACE deletes a row that conflicts on a unique key, so a repeated row does not abort
      // the batch.
      return "INSERT OR REPLACE INTO `headlines_news` (`news_id`) VALUES (?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement stmt, Object item) {
      stmt.bindLong(1, ((HeadlinesNews) item).getNewsId());
   }
}
