/*
 * Room data access for the preference_news table: two reads build PreferenceNews lists, one write
 * inserts a list, and one deletes a category. Every method hands a Callable to
 * CoroutinesRoom.execute together with the caller's continuation, and the result is delivered
 * through that continuation. The insert adapter and the delete statement are created once in the
 * constructor and shared by all calls on this instance. Reads close their cursor and release the
 * pooled query in finally. Writes run inside a transaction that is committed only if
 * setTransactionSuccessful is reached.
 */
package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.material.datepicker.f_2;
import com.telrenia.android.localnews.model.PreferenceNews;

import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PreferenceNewsDaoImpl implements PreferenceNewsDao {
  public final RoomDatabase db;
  public final PreferenceNewsInsertionAdapter insertionAdapter;
  public final PreferenceNewsDeleteQuery deleteQuery;

  public PreferenceNewsDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new PreferenceNewsInsertionAdapter(__db);
    this.deleteQuery = new PreferenceNewsDeleteQuery(__db);
  }

  public static final class PreferenceNewsInsertionAdapter extends EntityInsertionAdapter {
    public PreferenceNewsInsertionAdapter(RoomDatabase __db) {
      super(__db);
    }

    @Override
    public final String createQuery() {
      // OR REPLACE makes a row that clashes with an existing key overwrite it instead of failing;
      // which columns form that key is defined by the entity, not here.
      return "INSERT OR REPLACE INTO `preference_news` (`news_id`,`category_id`,`category_name`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
      PreferenceNews preference_news = (PreferenceNews) value;
      statement.bindLong(1, preference_news.getNewsId());
      statement.bindLong(2, preference_news.getCategoryId());
      // category_name may be null, so it is bound as SQL NULL rather than passed to bindString.
      if (preference_news.getCategoryName() == null) {
        statement.bindNull(3);
      } else {
        statement.bindString(3, preference_news.getCategoryName());
      }
    }
  }

  public static final class PreferenceNewsDeleteQuery extends SharedSQLiteStatement {
    public PreferenceNewsDeleteQuery(RoomDatabase __db) {
      super(__db);
    }

    @Override
    public final String createQuery() {
      // The statement object is reused between calls, which is why deletePreferenceNewsByType
      // acquires it, binds the category id each time and releases it afterwards.
      return "DELETE FROM preference_news WHERE category_id =?";
    }
  }

  @Override
  public final Object getPreferenceNewsByType(final int i, Continuation<? super List<PreferenceNews>> continuation) {
    // The category id is the only placeholder, and the row cap of 3 is fixed in the SQL, so at
    // most three rows come back for any category.
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM preference_news WHERE category_id =? LIMIT 3", 1);
    CancellationSignal signal = f_2.a(acquire, 1, i);
    // false marks this as a read that needs no transaction; the signal allows the query to be
    // cancelled along with the coroutine.
    return CoroutinesRoom.execute(this.db, false, signal, new Callable<List<PreferenceNews>>() {
      @Override
      public List<PreferenceNews> call() throws Exception {
        Cursor query = PreferenceNewsDaoImpl.this.db.query(acquire);
        try {
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "news_id");
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
          int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
          // getCount only presizes the list. Rows are added in cursor order, and an empty result
          // gives an empty list, not null.
          ArrayList arrayList = new ArrayList(query.getCount());
          while (query.moveToNext()) {
            // Column indexes are looked up by name once above, so the column order of SELECT *
            // does not matter; a null category_name stays null.
            arrayList.add(new PreferenceNews(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3)));
          }
          return arrayList;
        } finally {
          // Both steps run even if reading throws, so the cursor is not leaked and the pooled
          // query goes back to Room; acquire must not be used after release.
          query.close();
          acquire.release();
        }
      }
    }, continuation);
  }

  @Override
  public final Object getPreferenceNewsPage(final int i, Continuation<? super List<PreferenceNews>> continuation) {
    // Here the placeholder is the LIMIT, so i caps the row count across all categories. For
    // example, i = 5 returns up to five rows, and with no ORDER BY, which rows come back is not
    // fixed.
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM preference_news LIMIT ?", 1);
    CancellationSignal signal = f_2.a(acquire, 1, i);
    return CoroutinesRoom.execute(this.db, false, signal, new Callable<List<PreferenceNews>>() {
      @Override
      public List<PreferenceNews> call() throws Exception {
        Cursor query = PreferenceNewsDaoImpl.this.db.query(acquire);
        try {
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "news_id");
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
          int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
          ArrayList arrayList = new ArrayList(query.getCount());
          while (query.moveToNext()) {
            arrayList.add(new PreferenceNews(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3)));
          }
          return arrayList;
        } finally {
          query.close();
          acquire.release();
        }
      }
    }, continuation);
  }

  @Override
  public final Object insertPreferenceNews(final List<PreferenceNews> list, Continuation<? super Unit> continuation) {
    // true marks this as a write, so Room treats the tables as changed.
    return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        PreferenceNewsDaoImpl.this.db.beginTransaction();
        try {
          // All rows go in one transaction: if any insert throws, setTransactionSuccessful is
          // skipped and endTransaction rolls back the whole list.
          PreferenceNewsDaoImpl.this.insertionAdapter.insert(list);
          PreferenceNewsDaoImpl.this.db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          PreferenceNewsDaoImpl.this.db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public final Object deletePreferenceNewsByType(final int i, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in finally, so a
        // later delete can reuse it even after a failure.
        SupportSQLiteStatement acquire = PreferenceNewsDaoImpl.this.deleteQuery.acquire();
        acquire.bindLong(1, i);
        PreferenceNewsDaoImpl.this.db.beginTransaction();
        try {
          // Deletes every row for category i; zero matching rows is not an error.
          acquire.executeUpdateDelete();
          PreferenceNewsDaoImpl.this.db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          PreferenceNewsDaoImpl.this.db.endTransaction();
          PreferenceNewsDaoImpl.this.deleteQuery.release(acquire);
        }
      }
    }, continuation);
  }
}
