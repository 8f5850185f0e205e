/*
 * Serves the foryou_news table through Room with paged reads, a count, a batch insert, a delete of
 * all rows and a reset of the table's sequence counter. Each method wraps its work in a Callable
 * and passes it to CoroutinesRoom.execute, which completes the caller's continuation with the
 * result. Reads close the cursor and release the pooled query in finally. Writes begin a
 * transaction, mark it successful only after the statement runs, and end it in finally, so a
 * failure rolls back. The constructor builds the three helper statements once, and every later
 * call reuses them.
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

import com.telrenia.android.localnews.model.ForyouNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ForyouNewsDao2 implements ForyouNewsDao {
   public final RoomDatabase __db;
   public final ForyouNewsInsertAdapter __insertAdapterOfForyouNews;
   public final ForyouNewsClearQuery __clearAdapterOfForyouNews;
   /**
    * Sets the foryou_news counter in sqlite_sequence to zero without removing any rows;
    * clearForyouNews is its only user.
    */
   public final ForyouNewsResetSequenceQuery __resetAdapterOfForyouNews;

   public ForyouNewsDao2(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfForyouNews = new ForyouNewsInsertAdapter(__db);
      this.__clearAdapterOfForyouNews = new ForyouNewsClearQuery(__db);
      this.__resetAdapterOfForyouNews = new ForyouNewsResetSequenceQuery(__db);
   }

   @Override
   public final Object getForyouNewsPage(int page, Continuation<? super List<ForyouNews>> $completion) {
      // The argument is the page number, from 1; each page holds up to 50 rows. With no ORDER BY,
      // which rows come back follows SQLite's scan order.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM foryou_news LIMIT 50 OFFSET (? - 1) * 50", 1);
      CancellationSignal _cancellationSignal = f_2.a(_statement, 1, page);
      // The false flag keeps this read outside a transaction, and the signal lets cancelling the
      // coroutine interrupt the running query.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<ForyouNews>>() {
         @Override
         public List<ForyouNews> call() throws Exception {
            Cursor _cursor = ForyouNewsDao2.this.__db.query(_statement);

            ArrayList<ForyouNews> _result;
            try {
               // Column indexes are found by name once, before the loop. If a column is missing,
               // the lookup throws rather than reading the wrong field.
               int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
               int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               // getCount presizes the list. Example: with 120 rows, page 3 gives OFFSET 100 and
               // 20 items, while page 4 gives OFFSET 150 and an empty list, never null.
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                  int _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                  ForyouNews _item = new ForyouNews(_tmpNewsId, _tmpGroup);
                  // id is not a constructor argument, so the stored key is set after construction
                  // and each item carries its real id.
                  _item.setId(_cursor.getLong(_cursorIndexOfId));
                  _result.add(_item);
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
   public final Object countForyouNews(long newsId, Continuation<? super Long> $completion) {
      // Counts the rows whose news_id is at most the argument; the result is never null.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM foryou_news WHERE news_id <= ?", 1);
      CancellationSignal _cancellationSignal = f_2.a(_statement, 1, newsId);
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            Cursor _cursor = ForyouNewsDao2.this.__db.query(_statement);

            try {
               // COUNT(*) yields one row, so the zero branch only guards an empty cursor. Example:
               // stored news_id values 5, 10 and 20 with an argument of 10 give 2.
               return _cursor.moveToFirst() ? Long.valueOf(_cursor.getLong(0)) : Long.valueOf(0L);
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public final Object insertForyouNews(final List<ForyouNews> foryouNews, Continuation<? super Unit> $completion) {
      // The true flag tells Room that this call writes; the Callable opens and closes its own
      // transaction.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            ForyouNewsDao2.this.__db.beginTransaction();

            try {
               // Each entity is bound and executed in turn. If the list names the same key twice,
               // REPLACE leaves the later entity stored.
               ForyouNewsDao2.this.__insertAdapterOfForyouNews.insert(foryouNews);
               // This line runs only when every insert has succeeded. An exception skips it, and
               // endTransaction then rolls back the whole batch.
               ForyouNewsDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ForyouNewsDao2.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object deleteAllForyouNews(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The shared statement is taken before the transaction and handed back in finally,
            // after the transaction ends, so later calls can reuse it.
            SupportSQLiteStatement _stmt = ForyouNewsDao2.this.__clearAdapterOfForyouNews.acquire();
            ForyouNewsDao2.this.__db.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               ForyouNewsDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ForyouNewsDao2.this.__db.endTransaction();
               ForyouNewsDao2.this.__clearAdapterOfForyouNews.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object clearForyouNews(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Only the counter changes and the rows stay. While rows remain, SQLite still numbers
            // new autoincrement keys above the largest existing one.
            SupportSQLiteStatement _stmt = ForyouNewsDao2.this.__resetAdapterOfForyouNews.acquire();
            ForyouNewsDao2.this.__db.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               ForyouNewsDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ForyouNewsDao2.this.__db.endTransaction();
               ForyouNewsDao2.this.__resetAdapterOfForyouNews.release(_stmt);
            }
         }
      }, $completion);
   }
}
