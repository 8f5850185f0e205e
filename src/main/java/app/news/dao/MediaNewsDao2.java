/*
 * Writes to the media_news table through Room: a batch insert, and a delete of the rows that share
 * one media_id. Both methods pass a Callable to CoroutinesRoom.execute and wrap their statement in
 * a transaction that commits only if the statement finishes without throwing. The two helpers are
 * built once in the constructor and reused.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import com.telrenia.android.localnews.model.MediaNews;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;

public final class MediaNewsDao2 implements MediaNewsDao {
   public final RoomDatabase __db;
   public final MediaNewsInsertAdapter __insertAdapterOfMediaNews;
   public final MediaNewsDeleteByMediaIdQuery __deleteByMediaIdAdapterOfMediaNews;

   public MediaNewsDao2(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfMediaNews = new MediaNewsInsertAdapter(__db);
      this.__deleteByMediaIdAdapterOfMediaNews = new MediaNewsDeleteByMediaIdQuery(__db);
   }

   @Override
   public final Object insertMediaNews(final List<MediaNews> mediaNews, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            MediaNewsDao2.this.__db.beginTransaction();

            try {
               // All entities go in one transaction, so a failure partway keeps none of them.
               MediaNewsDao2.this.__insertAdapterOfMediaNews.insert(mediaNews);
               MediaNewsDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               MediaNewsDao2.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object deleteMediaNewsByType(final int type, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The argument called type is bound as the media_id filter. Example:
            // deleteMediaNewsByType(3) removes every row whose media_id is 3.
            SupportSQLiteStatement _stmt = MediaNewsDao2.this.__deleteByMediaIdAdapterOfMediaNews.acquire();
            // The value is bound on every call, before the transaction opens, so the reused
            // statement never carries an older value.
            _stmt.bindLong(1, (long)type);
            MediaNewsDao2.this.__db.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               MediaNewsDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               MediaNewsDao2.this.__db.endTransaction();
               // The statement is handed back after the transaction ends, even when the delete
               // throws.
               MediaNewsDao2.this.__deleteByMediaIdAdapterOfMediaNews.release(_stmt);
            }
         }
      }, $completion);
   }
}
