/*
 * Stores SelbeRel entities in the offline_news table through Room, with a lookup, insert, update,
 * a delete by news_id, a delete of all rows and a reset of the sequence counter. Each method
 * passes a Callable to CoroutinesRoom.execute, which completes the caller's continuation. Writes
 * run inside begin, mark-successful and end in finally, and they reuse the helper statements built
 * once in the constructor. updateSelbeRel goes through insertSelbeRel, and insertOrUpdate runs the
 * interface's default body with this DAO.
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

import com.telrenia.android.localnews.model.SelbeRel;

import java.util.concurrent.Callable;

public final class SelbeRelDao2 implements SelbeRelDao {
   public final RoomDatabase __db;
   public final SelbeRelInsertAdapter __insertAdapterOfSelbeRel;
   public final SelbeRelClearQuery __clearAdapterOfSelbeRel;
   public final SelbeRelDeleteByNewsIdQuery __deleteByNewsIdAdapterOfSelbeRel;
   public final SelbeRelResetSequenceQuery __resetAdapterOfSelbeRel;

   public SelbeRelDao2(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfSelbeRel = new SelbeRelInsertAdapter(__db);
      this.__clearAdapterOfSelbeRel = new SelbeRelClearQuery(__db);
      this.__deleteByNewsIdAdapterOfSelbeRel = new SelbeRelDeleteByNewsIdQuery(__db);
      this.__resetAdapterOfSelbeRel = new SelbeRelResetSequenceQuery(__db);
   }

   @Override
   public final Object getSelbeRelById(long newsId, Continuation<? super SelbeRel> $completion) {
      // Only the first matching row is read; any further rows with the same news_id are ignored.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offline_news where news_id=?", 1);
      CancellationSignal _cancellationSignal = f_2.a(_statement, 1, newsId);
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<SelbeRel>() {
         @Override
         public SelbeRel call() throws Exception {
            Cursor _cursor = SelbeRelDao2.this.__db.query(_statement);

            SelbeRel _result;
            try {
               int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               // Example: if news_id 42 is stored with id 3, the result carries 42 and 3. If
               // nothing matches, the result is null, so callers must check for null.
               if (_cursor.moveToFirst()) {
                  long _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                  _result = new SelbeRel(_tmpNewsId);
                  // id is not a constructor argument, so it is set after construction.
                  _result.setId(_cursor.getLong(_cursorIndexOfId));
               } else {
                  _result = null;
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
   public final Object deleteSelbeRel(final long newsId, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = SelbeRelDao2.this.__deleteByNewsIdAdapterOfSelbeRel.acquire();
            // The news_id is bound on every call, before the transaction opens, so the reused
            // statement never keeps an older value.
            _stmt.bindLong(1, newsId);
            SelbeRelDao2.this.__db.beginTransaction();

            try {
               // If no row has that news_id, the delete affects nothing and still commits.
               _stmt.executeUpdateDelete();
               SelbeRelDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               SelbeRelDao2.this.__db.endTransaction();
               SelbeRelDao2.this.__deleteByNewsIdAdapterOfSelbeRel.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object deleteAllSelbeRel(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = SelbeRelDao2.this.__clearAdapterOfSelbeRel.acquire();
            SelbeRelDao2.this.__db.beginTransaction();

            try {
               // Every row is removed, but the sequence counter is left as it was; clearSelbeRel
               // resets it separately.
               _stmt.executeUpdateDelete();
               SelbeRelDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               SelbeRelDao2.this.__db.endTransaction();
               SelbeRelDao2.this.__clearAdapterOfSelbeRel.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object clearSelbeRel(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = SelbeRelDao2.this.__resetAdapterOfSelbeRel.acquire();
            SelbeRelDao2.this.__db.beginTransaction();

            try {
               // Only the counter changes. While rows remain, SQLite still numbers new
               // autoincrement keys above the largest existing one.
               _stmt.executeUpdateDelete();
               SelbeRelDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               SelbeRelDao2.this.__db.endTransaction();
               SelbeRelDao2.this.__resetAdapterOfSelbeRel.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object insertOrUpdate(final SelbeRel selbeRel, Continuation<? super Unit> $completion) {
      // This runs the Kotlin interface's default body and passes this DAO, so that body's calls
      // land on the methods here.
      return SelbeRelDao.DefaultImpls.insertOrUpdate(this, selbeRel, $completion);
   }

   @Override
   public final Object updateSelbeRel(final SelbeRel selbeRel, Continuation<? super Unit> $completion) {
      // The insert adapter replaces on conflict, as updateSelbeRel's @Insert(REPLACE) asks.
      return insertSelbeRel(selbeRel, $completion);
   }

   @Override
   public final Object insertSelbeRel(final SelbeRel selbeRel, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SelbeRelDao2.this.__db.beginTransaction();

            try {
               // An entity with id 0 gets a key chosen by SQLite; one whose key matches a stored
               // row replaces that row.
               SelbeRelDao2.this.__insertAdapterOfSelbeRel.insert(selbeRel);
               SelbeRelDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               SelbeRelDao2.this.__db.endTransaction();
            }
         }
      }, $completion);
   }
}
