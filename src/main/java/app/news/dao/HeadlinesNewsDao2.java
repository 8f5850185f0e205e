/*
 * Serves the headlines_news table through Room with a full read, a 50-row page read, a batch
 * insert and a delete of all rows. Every method hands a Callable to CoroutinesRoom.execute, which
 * completes the caller's continuation with the result. Reads close the cursor and release the
 * pooled query in finally. Writes run between beginTransaction and endTransaction, and only a
 * successful run commits. Each row becomes a HeadlinesNews built from news_id alone.
 */
package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.google.android.material.datepicker.f_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import com.telrenia.android.localnews.model.HeadlinesNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HeadlinesNewsDao2 implements HeadlinesNewsDao {
   public final RoomDatabase __db;
   public final HeadlinesNewsInsertAdapter __insertAdapterOfHeadlinesNews;
   public final HeadlinesNewsClearQuery __clearAdapterOfHeadlinesNews;

   public HeadlinesNewsDao2(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfHeadlinesNews = new HeadlinesNewsInsertAdapter(__db);
      this.__clearAdapterOfHeadlinesNews = new HeadlinesNewsClearQuery(__db);
   }

   @Override
   public final Object getAllHeadlinesNews(Continuation<? super List<HeadlinesNews>> $completion) {
      // The query takes no arguments and has no LIMIT, so the whole table is read into one list.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM headlines_news", 0);
      // Nothing is bound here, so a fresh signal serves; cancelling the coroutine can still
      // interrupt the query.
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<HeadlinesNews>>() {
         @Override
         public List<HeadlinesNews> call() throws Exception {
            Cursor _cursor = HeadlinesNewsDao2.this.__db.query(_statement);

            ArrayList<HeadlinesNews> _result;
            try {
               // news_id is the only column read; any other columns that SELECT * returns are
               // ignored.
               int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
               // An empty table gives an empty list, not null.
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                  _result.add(new HeadlinesNews(_tmpNewsId));
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public final Object getHeadlinesNewsPage(int page, Continuation<? super List<HeadlinesNews>> $completion) {
      // The argument is the page number, from 1; each page holds up to 50 rows. Without ORDER BY,
      // the row order is SQLite's.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM headlines_news LIMIT 50 OFFSET (? - 1) * 50", 1);
      // Example: page 2 binds 2, so OFFSET is (2 - 1) * 50 = 50, and rows 51 to 100 come back when
      // they exist.
      CancellationSignal _cancellationSignal = f_2.a(_statement, 1, page);
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<HeadlinesNews>>() {
         @Override
         public List<HeadlinesNews> call() throws Exception {
            Cursor _cursor = HeadlinesNewsDao2.this.__db.query(_statement);

            ArrayList<HeadlinesNews> _result;
            try {
               // A missing news_id column throws here, before any row is read, and the finally
               // block still cleans up.
               int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                  _result.add(new HeadlinesNews(_tmpNewsId));
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public final Object insertHeadlinesNews(final List<HeadlinesNews> headlinesNews, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            HeadlinesNewsDao2.this.__db.beginTransaction();

            try {
               // The whole batch runs in one transaction. A news_id already stored is replaced
               // rather than duplicated.
               HeadlinesNewsDao2.this.__insertAdapterOfHeadlinesNews.insert(headlinesNews);
               // An insert that throws skips this line, so endTransaction rolls the batch back.
               HeadlinesNewsDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               HeadlinesNewsDao2.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object deleteAllHeadlinesNews(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The shared statement is released after the transaction ends, including on failure,
            // so later calls can take it again.
            SupportSQLiteStatement _stmt = HeadlinesNewsDao2.this.__clearAdapterOfHeadlinesNews.acquire();
            HeadlinesNewsDao2.this.__db.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               HeadlinesNewsDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               HeadlinesNewsDao2.this.__db.endTransaction();
               HeadlinesNewsDao2.this.__clearAdapterOfHeadlinesNews.release(_stmt);
            }
         }
      }, $completion);
   }
}
