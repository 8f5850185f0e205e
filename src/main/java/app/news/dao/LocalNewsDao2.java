/*
 * Serves the local_news table through Room with a lookup by news_id, a batch insert, a delete of
 * all rows and a reset of the table's sequence counter. Every method passes a Callable to
 * CoroutinesRoom.execute, which completes the caller's continuation. Writes use begin,
 * mark-successful and end in finally, so a failure rolls back. The three helper statements are
 * built once in the constructor and reused.
 */
package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.google.android.material.datepicker.f_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import com.telrenia.android.localnews.model.LocalNews;

import java.util.List;
import java.util.concurrent.Callable;

public final class LocalNewsDao2 implements LocalNewsDao {
   public final RoomDatabase __db;
   public final LocalNewsInsertAdapter __insertAdapterOfLocalNews;
   public final LocalNewsClearQuery __clearAdapterOfLocalNews;
   public final LocalNewsResetSequenceQuery __resetAdapterOfLocalNews;

   public LocalNewsDao2(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfLocalNews = new LocalNewsInsertAdapter(__db);
      this.__clearAdapterOfLocalNews = new LocalNewsClearQuery(__db);
      this.__resetAdapterOfLocalNews = new LocalNewsResetSequenceQuery(__db);
   }

   @Override
   public final Object countLocalNews(long newsId, Continuation<? super Long> $completion) {
      // Despite the method's name, this returns the id of one row with the given news_id, not a
      // count; LIMIT 1 stops at the first match.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM local_news WHERE news_id = ? limit 1", 1);
      CancellationSignal _cancellationSignal = f_2.a(_statement, 1, newsId);
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            Cursor _cursor = LocalNewsDao2.this.__db.query(_statement);

            try {
               // Example: if news_id 42 is stored with id 7, the result is 7. If no row matches,
               // or the id is NULL, the result is null, so callers must handle null.
               return _cursor.moveToFirst() && !_cursor.isNull(0) ? Long.valueOf(_cursor.getLong(0)) : null;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public final Object insertLocalNews(final List<LocalNews> localNews, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            LocalNewsDao2.this.__db.beginTransaction();

            try {
               // The batch is inserted inside one transaction; entities whose id is 0 receive a
               // key chosen by SQLite.
               LocalNewsDao2.this.__insertAdapterOfLocalNews.insert(localNews);
               LocalNewsDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               LocalNewsDao2.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object deleteAllLocalNews(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = LocalNewsDao2.this.__clearAdapterOfLocalNews.acquire();
            LocalNewsDao2.this.__db.beginTransaction();

            try {
               // Every row is removed, but the sequence counter is left alone; clearLocalNews
               // resets that counter.
               _stmt.executeUpdateDelete();
               LocalNewsDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               LocalNewsDao2.this.__db.endTransaction();
               LocalNewsDao2.this.__clearAdapterOfLocalNews.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object clearLocalNews(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = LocalNewsDao2.this.__resetAdapterOfLocalNews.acquire();
            LocalNewsDao2.this.__db.beginTransaction();

            try {
               // Only the counter changes. While rows remain, SQLite still numbers new
               // autoincrement keys above the largest existing one.
               _stmt.executeUpdateDelete();
               LocalNewsDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               LocalNewsDao2.this.__db.endTransaction();
               LocalNewsDao2.this.__resetAdapterOfLocalNews.release(_stmt);
            }
         }
      }, $completion);
   }
}
