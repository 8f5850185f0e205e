/*
 * Reads and writes rows of the news table in a Room database, often joined with page tables that
 * hold news_id lists in their own order. Blocking reads go through queryNews on the caller's
 * thread. Suspend reads hand a NewsQueryTask to CoroutinesRoom.execute with a cancellation signal,
 * and single-row lookups keep the first mapped element or null. Writes either compile a fresh
 * statement or borrow one of the prepared adapters built in the constructor; they mark the
 * transaction successful only after the statement returns. Several columns, such as news_id, can
 * repeat across rows, so many queries return one row per stored copy.
 */
package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of NewsDao over the news table (and the page tables it joins with).
 * Suspend reads map rows with NewsQueryTask, blocking reads with NewsCursorCallable; every write
 * runs in its own transaction.
 */
public final class NewsDaoImpl implements NewsDao {
   /**
    * The Room database that every query, statement and transaction in this DAO runs against; every
    * adapter below is built over it.
    */
   public final RoomDatabase database;

   /**
    * Insert adapter used only by insertNews; how it treats a row that already exists is decided by
    * its own SQL.
    */
   public final InsertNewsAdapter insertNewsAdapter;

   /**
    * Update adapter used by updateNews for one row and by updateNewsArray for many.
    */
   public final UpdateNewsAdapter updateNewsAdapter;
   /**
    * Within this class each of these prepared-statement adapters is used by exactly one write
    * method, which acquires the statement, binds it, executes it and releases it in its finally
    * block. Their SQL lives in their own classes, so bind indexes here must stay in step with it.
    */
   public final UpdateDuplicateShowQuery updateDuplicateShowAdapter;
   public final DeleteAllNewsQuery deleteAllAdapter;
   public final DeleteExpiredUnreadNewsQuery deleteExpiredUnreadAdapter;
   public final MarkAllNewsUnreadQuery markAllUnreadAdapter;
   public final DeleteUnreadNewsQuery deleteUnreadAdapter;
   /**
    * Used by updateMediaInfo, which binds name, icon url and home url at indexes 1 to 3 and the
    * media id at index 4.
    */
   public final UpdateMediaInfoQuery updateMediaInfoAdapter;
   public final UpdateFollowedByMediaQuery updateFollowedByMediaAdapter;
   public final ResetAllFollowedQuery resetAllFollowedAdapter;
   public final DeleteFollowNewsQuery deleteFollowNewsAdapter;
   public final DeleteNewsByMediaQuery deleteNewsByMediaAdapter;
   /**
    * Used by deleteOfflineNews, which executes it with no arguments.
    */
   public final DeleteSelbeRelQuery deleteOfflineNewsAdapter;
   public final UpdateCommentCountQuery updateCommentCountAdapter;
   public final MarkNewsReadQuery markNewsReadAdapter;
   public final UpdateLastReadTimeQuery updateLastReadTimeAdapter;
   /**
    * Used by setNewsShown, which binds the shown value at index 1 and the news id at index 2.
    */
   public final UpdateNewsShownQuery newsDuplicateAdapter;
   /**
    * Used by updateLikeShareRead, which binds like count, liked flag, share count, read count and
    * news id, in that order.
    */
   public final UpdateNewsCountsQuery updateNewsCountsAdapter;

   /**
    * Builds every adapter once over the same database. The adapter-backed writes then reuse these
    * objects on every call instead of creating them per call.
    */
   public NewsDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertNewsAdapter = new InsertNewsAdapter(database);
      this.updateNewsAdapter = new UpdateNewsAdapter(database);
      this.updateDuplicateShowAdapter = new UpdateDuplicateShowQuery(database);
      this.deleteAllAdapter = new DeleteAllNewsQuery(database);
      this.deleteExpiredUnreadAdapter = new DeleteExpiredUnreadNewsQuery(database);
      this.markAllUnreadAdapter = new MarkAllNewsUnreadQuery(database);
      this.deleteUnreadAdapter = new DeleteUnreadNewsQuery(database);
      this.updateMediaInfoAdapter = new UpdateMediaInfoQuery(database);
      this.updateFollowedByMediaAdapter = new UpdateFollowedByMediaQuery(database);
      this.resetAllFollowedAdapter = new ResetAllFollowedQuery(database);
      this.deleteFollowNewsAdapter = new DeleteFollowNewsQuery(database);
      this.deleteNewsByMediaAdapter = new DeleteNewsByMediaQuery(database);
      this.deleteOfflineNewsAdapter = new DeleteSelbeRelQuery(database);
      this.updateCommentCountAdapter = new UpdateCommentCountQuery(database);
      this.markNewsReadAdapter = new MarkNewsReadQuery(database);
      this.updateLastReadTimeAdapter = new UpdateLastReadTimeQuery(database);
      this.newsDuplicateAdapter = new UpdateNewsShownQuery(database);
      this.updateNewsCountsAdapter = new UpdateNewsCountsQuery(database);
   }

   /**
    * Runs a blocking read on the calling thread and maps every row; the statement is released
    * afterwards.
    */
   private List<News> queryNews(final RoomSQLiteQuery _statement) {
      // Fails fast if a suspending Room transaction is open in this context, because the read
      // below blocks on the caller's thread.
      database.assertNotSuspendingTransaction();
      try {
         return new NewsCursorCallable(this, _statement).call();
      } catch (RuntimeException e) {
         // Runtime exceptions pass through unchanged.
         throw e;
      } catch (Exception e) {
         // Checked exceptions from Callable.call are wrapped, so this helper and the blocking
         // readers can keep plain return types.
         throw new RuntimeException(e);
      }
   }

   @Override
   public final int getNewsCount() {
      final String _sql = "SELECT count(*) FROM news";
      // acquire hands out a pooled RoomSQLiteQuery sized for the argument count. It must be
      // released afterwards, which the finally block below or queryNews takes care of.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         // count(*) always yields one row, even on an empty table, where that row holds 0. The
         // moveToFirst check only guards against a cursor with no rows.
         return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
         // The cursor and the pooled statement are freed even if reading fails. This method
         // manages them itself because it reads a single int, not News rows.
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public final List<News> getNewsListByType(final String newsType, final long id) {
      // Keyset paging forward by row id: it returns rows of the type whose id is above the cursor,
      // smallest first, 20 at a time. For example, id 0 returns the 20 smallest ids of that type,
      // and passing the largest of those fetches the next 20.
      final String _sql = "SELECT * FROM news WHERE news_type = ? AND id > ? ORDER BY id ASC LIMIT 20";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      // A null type binds SQL NULL, and news_type = NULL is never true. The result is then empty,
      // not rows of every type; the same holds for every nullable type bound in this class.
      if (newsType == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, newsType);
      }
      _statement.bindLong(2, id);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getNewsListSince(final long time, final String newsType) {
      // The >= comparison is inclusive, so a row published exactly at time is included; there is
      // no limit and the newest come first.
      final String _sql = "SELECT * FROM news WHERE publish_time >= ? AND news_type = ? ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      _statement.bindLong(1, time);
      if (newsType == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, newsType);
      }
      return queryNews(_statement);
   }

   @Override
   public final News getFirstNewsByType(final String newsType, final long time) {
      // Strictly newer than time, newest first, one row. It yields the latest item of the type
      // when at least one is newer than time, otherwise null.
      final String _sql = "SELECT * FROM news WHERE news_type = ? AND publish_time > ? ORDER BY publish_time DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      if (newsType == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, newsType);
      }
      _statement.bindLong(2, time);
      final List<News> _list = queryNews(_statement);
      return _list.isEmpty() ? null : _list.get(0);
   }

   @Override
   public final List<News> getNewsIdsAll() {
      // Returns full rows, not ids: every row in the table in ascending row-id order.
      final String _sql = "SELECT * FROM news ORDER BY id ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final News getNewsByIdOrNull(final long newsId) {
      // There is no ORDER BY here. When several rows share the news_id, the copy returned is
      // whichever one SQLite reads first.
      final String _sql = "SELECT * FROM news WHERE news_id = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, newsId);
      final List<News> _list = queryNews(_statement);
      return _list.isEmpty() ? null : _list.get(0);
   }

   @Override
   public final Object findNewsSuspend(final long newsId, final Continuation<? super News> $completion) {
      // This is the same SQL as getNewsById, getNewsByIdSuspend, findNewsByNewsId and the two
      // blocking lookups by news_id.
      final String _sql = "SELECT * FROM news WHERE news_id = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, newsId);
      // The cancellation signal lets a cancelled coroutine abort the running query. The false
      // argument below runs the read without opening a transaction.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<News>() {
         @Override
         public News call() throws Exception {
            // All matching rows are mapped through NewsQueryTask with this DAO and the statement;
            // then only the first is kept, or null when none match.
            final List<News> _list = new NewsQueryTask(NewsDaoImpl.this, _statement).call();
            return _list.isEmpty() ? null : _list.get(0);
         }
      }, $completion);
   }

   @Override
   public final Object findNewsByTitle(final long newsId, final String type, final String title, final Continuation<? super News> $completion) {
      // Looks for a different item (news_id not equal to newsId) with the same type and title,
      // that is, a second item under the same title. A null type or title binds NULL and matches
      // nothing.
      final String _sql = "SELECT * FROM news WHERE news_id != ? AND type = ? AND title = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      _statement.bindLong(1, newsId);
      if (type == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, type);
      }
      if (title == null) {
         _statement.bindNull(3);
      } else {
         _statement.bindString(3, title);
      }
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<News>() {
         @Override
         public News call() throws Exception {
            final List<News> _list = new NewsQueryTask(NewsDaoImpl.this, _statement).call();
            return _list.isEmpty() ? null : _list.get(0);
         }
      }, $completion);
   }

   @Override
   public final News getNewsByIdNow(final long newsId) {
      // Same query as getNewsByIdOrNull, also blocking on the caller's thread.
      final String _sql = "SELECT * FROM news WHERE news_id = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, newsId);
      final List<News> _list = queryNews(_statement);
      return _list.isEmpty() ? null : _list.get(0);
   }

   @Override
   public final Object getTopNewsTitles(final long id, final Continuation<? super List<News>> $completion) {
      // The order comes from top_news.id, and id is a cursor into top_news.id, not news.id. If
      // several news rows share a news_id, the join returns each of them.
      final String _sql = "SELECT news.* FROM news INNER JOIN top_news ON news.news_id = top_news.news_id WHERE top_news.id > ? ORDER BY top_news.id ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, id);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final List<News> getNewsTitles() {
      // The condition title != '' also drops rows whose title is NULL, because a comparison with
      // NULL is never true.
      final String _sql = "SELECT * FROM news WHERE title != '' ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getNewsListOlder(final String newsType, final long id) {
      // Paging backward by row id: it returns ids below the cursor, highest first, 20 per page.
      // Pass the smallest id of the last page to continue.
      final String _sql = "SELECT * FROM news WHERE news_type = ? AND id < ? ORDER BY id DESC LIMIT 20";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      if (newsType == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, newsType);
      }
      _statement.bindLong(2, id);
      return queryNews(_statement);
   }

   @Override
   public final Object getNewsListSuspend(final long id, final Continuation<? super List<News>> $completion) {
      // No type filter and no limit: every row with an id above the cursor, in ascending id order.
      final String _sql = "SELECT * FROM news WHERE id > ? ORDER BY id ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, id);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final List<News> getNewsFeed(final long id, final String newsType) {
      // Rows are filtered by row id but sorted by publish_time. An item stored later but published
      // earlier therefore sorts after items published after it.
      final String _sql = "SELECT * FROM news WHERE id > ? AND news_type = ? ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      _statement.bindLong(1, id);
      if (newsType == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, newsType);
      }
      return queryNews(_statement);
   }

   @Override
   public final List<News> getNewsPageOlder(final long id, final String newsType, final long time) {
      // Time-based paging that leaves out the row with the given id and takes the 20 newest items
      // published strictly before time. Rows that share the exact cut-off publish_time are skipped
      // by the strict <, so pages cut at equal timestamps can miss items.
      final String _sql = "SELECT * FROM news WHERE id != ? AND news_type = ? AND publish_time < ? ORDER BY publish_time DESC LIMIT 20";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      _statement.bindLong(1, id);
      if (newsType == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, newsType);
      }
      _statement.bindLong(3, time);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getNewsPageFiltered(final long id, final String newsType, final long time) {
      // Same as getNewsPageOlder, but it keeps only rows with duplicate_show = 0, the value
      // resetNewsDuplicateShow writes to every row.
      final String _sql = "SELECT * FROM news WHERE id != ? AND news_type = ? AND publish_time < ? AND duplicate_show = 0 ORDER BY publish_time DESC LIMIT 20";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      _statement.bindLong(1, id);
      if (newsType == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, newsType);
      }
      _statement.bindLong(3, time);
      return queryNews(_statement);
   }

   @Override
   public final News getFirstNewsByIds(final List<Long> newsIds) {
      // Room expands IN (...) with one placeholder per element. Three ids give IN (?,?,?) and an
      // argument count of 3, because no fixed parameters come before them.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM news WHERE news_id IN (");
      final int _inputSizeNewsIds = newsIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSizeNewsIds);
      _stringBuilder.append(") ORDER BY publish_time DESC LIMIT 1");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSizeNewsIds;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      // Elements bind from index 1 in list order, and a null element binds NULL, which matches no
      // row. An empty list yields IN (), which matches nothing, so the method returns null.
      for (Long _item : newsIds) {
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindLong(_argIndex, _item);
         }
         _argIndex++;
      }
      final List<News> _list = queryNews(_statement);
      return _list.isEmpty() ? null : _list.get(0);
   }

   @Override
   public final List<News> getPendingNews() {
      // The condition push_shown = 0 leaves out rows where push_shown is NULL or any non-zero
      // value.
      final String _sql = "SELECT * FROM news WHERE push_shown = 0 ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getVoiceNews() {
      // The condition voice_id != '' skips both empty and NULL voice ids.
      final String _sql = "SELECT * FROM news WHERE voice_id != '' ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final Object deleteNewsNotIn(final String newsType, final List<Long> newsIds, final Continuation<? super Unit> $completion) {
      // The SQL is built inside call() because its placeholder count depends on newsIds.size(). It
      // is compiled fresh on each call instead of coming from an adapter.
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("DELETE FROM news WHERE news_type = ");
            _stringBuilder.append("?");
            // The type binds at index 1 and the ids from index 2; with ids [5, 9] the SQL ends NOT
            // IN (?,?), bound to 5 and 9. An empty list gives NOT IN (), which is true for every
            // row, so every row of the type is deleted. A null element makes NOT IN yield NULL for
            // non-matching rows, so those rows are kept.
            _stringBuilder.append(" AND news_id NOT IN (");
            final int _inputSizeNewsIds = newsIds.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSizeNewsIds);
            _stringBuilder.append(")");
            final String _sql = _stringBuilder.toString();
            final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
            int _argIndex = 1;
            if (newsType == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, newsType);
            }
            _argIndex++;
            for (Long _item : newsIds) {
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindLong(_argIndex, _item);
               }
               _argIndex++;
            }
            // The transaction starts only after all arguments are bound, so a failure while
            // building or binding leaves no transaction open.
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final List<News> getNewsBatch() {
      // The 100 rows with the highest row ids, whatever their type or publish time.
      final String _sql = "SELECT * FROM news ORDER BY id DESC LIMIT 100";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final Object getLatestNewsFeed(final Continuation<? super List<News>> $completion) {
      // The first page of the whole table by publish time: the 20 newest rows of any type.
      final String _sql = "SELECT * FROM news ORDER BY publish_time DESC LIMIT 20";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final Object updateNews(final News news, final Continuation<? super Unit> $completion) {
      // The true argument makes Room run this in a write transaction context. endTransaction in
      // the finally block commits only if setTransactionSuccessful was reached; if handle throws,
      // the update is rolled back.
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            database.beginTransaction();
            try {
               updateNewsAdapter.handle(news);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object updateNewsArray(final News[] news, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            database.beginTransaction();
            try {
               // Every element is updated inside one transaction, so a failure on any element
               // rolls back the whole array.
               updateNewsAdapter.handleMultiple(news);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object deleteNewsByNewsId(final long newsId, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Deletes every row with this news_id, so all stored copies of the item are removed
            // together.
            final String _sql = "DELETE FROM news WHERE news_id = ?";
            final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
            _stmt.bindLong(1, newsId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object updateNewsShown(final long newsId, final Continuation<? super Unit> $completion) {
      // The whole write is delegated to NewsStatusUpdateTask with this DAO and the news id; what
      // it changes is defined in that class.
      return CoroutinesRoom.execute(database, true, new NewsStatusUpdateTask(this, newsId), $completion);
   }

   @Override
   public final Object updateNewsDupShown(final long newsId, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Only the news id is bound; which column changes comes from the adapter's SQL.
            final SupportSQLiteStatement _stmt = updateDuplicateShowAdapter.acquire();
            _stmt.bindLong(1, newsId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               // Released after endTransaction so the adapter can hand the same statement to the
               // next caller.
               updateDuplicateShowAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object updateNewsLiked(final long newsId, final int oldCount, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The new count is derived from the caller's oldCount, not from the stored like_count.
            // For example, oldCount 7 writes 8 whatever the row held. The update applies to every
            // row with this news_id.
            final String _sql = "UPDATE news SET is_liked = 1, like_count = ? + 1 WHERE news_id = ?";
            final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
            _stmt.bindLong(1, oldCount);
            _stmt.bindLong(2, newsId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object updateNewsDislike(final long newsId, final int oldCount, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // MAX(? - 1, 0) floors the count at zero: oldCount 3 writes 2, and oldCount 0 writes 0
            // instead of -1.
            final String _sql = "UPDATE news SET is_liked = 0, like_count = MAX(? - 1, 0) WHERE news_id = ?";
            final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
            _stmt.bindLong(1, oldCount);
            _stmt.bindLong(2, newsId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final void updateNewsLikeCount(final long newsId, final int likeCount) {
      // This is the only write in this class that is not a suspend function. It blocks the caller,
      // and so must not be used inside a suspending transaction.
      database.assertNotSuspendingTransaction();
      final String _sql = "UPDATE news SET like_count = ? WHERE news_id = ?";
      final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
      _stmt.bindLong(1, likeCount);
      _stmt.bindLong(2, newsId);
      // Success is marked only if executeUpdateDelete returns normally; otherwise endTransaction
      // rolls the change back.
      database.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public final Object getUnreadNews(final Continuation<? super List<News>> $completion) {
      // Unread means is_read = 0, so rows with NULL is_read are left out. It returns the same rows
      // as getUnreadNewsList, but asynchronously.
      final String _sql = "SELECT * FROM news WHERE is_read = 0 ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final Object deleteOldNews(final long newsId, final long publishTime, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // A row is deleted only when it is strictly older than publishTime; a row published
            // exactly at the cut-off stays.
            final String _sql = "DELETE FROM news WHERE news_id = ? AND publish_time < ?";
            final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
            _stmt.bindLong(1, newsId);
            _stmt.bindLong(2, publishTime);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object deleteOldNewsByCreateTime(final long createTime, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The cut-off uses create_time, not publish_time, and applies to every type. Rows with
            // NULL create_time are kept because the comparison is not true for them.
            final String _sql = "DELETE FROM news WHERE create_time < ?";
            final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
            _stmt.bindLong(1, createTime);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object deleteAll(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The adapter's statement takes no arguments, so it is executed as acquired.
            final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               deleteAllAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object getHotNews(final Continuation<? super List<News>> $completion) {
      // Rows with hot_word_flag = 1, newest published first; getHotNewsList runs the same query
      // blocking.
      final String _sql = "SELECT * FROM news WHERE hot_word_flag = 1 ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final Flow<Integer> getNewsCountFlow() {
      final String _sql = "SELECT count(*) FROM news";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Room re-runs call() whenever the news table is invalidated, so the flow emits a fresh
      // count after each change to that table.
      return CoroutinesRoom.createFlow(database, false, new String[]{"news"}, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               // Emits null rather than 0 when the count column is NULL or no row comes back.
               return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            // Every re-run of call() reuses the same pooled statement. It is therefore released
            // only when this callable is finalized, not after each query.
            _statement.release();
         }
      });
   }

   @Override
   public final Object resetAllNewsShown(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Clears is_shown on every row, so the queries filtered on news.is_shown = 0 return
            // those rows again.
            final String _sql = "UPDATE news SET is_shown = 0";
            final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object insertNews(final News news, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            database.beginTransaction();
            try {
               // Only the insert runs inside the transaction; whether an existing row is replaced
               // or ignored follows InsertNewsAdapter's SQL.
               insertNewsAdapter.insert(news);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final PagingSource<Integer, News> getNewsPagingSource(final int type) {
      // A news kept by several feeds has a row for each (the media page inserts its own); its newest row stands for it.
      final String _sql = "SELECT news.* FROM news INNER JOIN media_news ON news.news_id = media_news.news_id WHERE media_news.media_id = ? AND news.id = (SELECT MAX(copy.id) FROM news AS copy WHERE copy.news_id = news.news_id) ORDER BY news.publish_time DESC";
      // The parameter called type is bound as media_news.media_id. For example, if news_id 42 is
      // stored at row ids 10 and 57, only the row with id 57 passes the MAX filter.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, type);
      // The statement, the database and both joined table names go to NewsRowMapper, which pages
      // the rows.
      return new NewsRowMapper(_statement, database, "news", "media_news");
   }

   @Override
   public final Object getPendingPush(final Continuation<? super List<News>> $completion) {
      // push_group > 0 excludes NULL and zero groups, so this is the subset of getPendingNews
      // whose rows carry a push group.
      final String _sql = "SELECT * FROM news WHERE push_group > 0 AND push_shown = 0 ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final List<News> getNewsByDailyEditionDate(final String dailyEditionDate) {
      // publish_time is in milliseconds. Integer division by 1000 gives unix seconds, which are
      // turned into a local calendar date. dailyEditionDate must be a zero-padded year-month-day
      // string in the same format as strftime('%Y-%m-%d') to match.
      final String _sql = "SELECT * FROM news WHERE strftime('%Y-%m-%d', publish_time / 1000, 'unixepoch', 'localtime') = ? ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (dailyEditionDate == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, dailyEditionDate);
      }
      return queryNews(_statement);
   }

   @Override
   public final List<News> getNewsLastDailyEdition() {
      // The subquery finds the latest local calendar day in the table. Taking the string MAX works
      // because the zero-padded format sorts like the dates themselves. Every item of that day is
      // returned newest first; an empty table gives an empty list.
      final String _sql = "SELECT * FROM news WHERE strftime('%Y-%m-%d', publish_time / 1000, 'unixepoch', 'localtime') = (SELECT MAX(strftime('%Y-%m-%d', publish_time / 1000, 'unixepoch', 'localtime')) FROM news) ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getNewsLastDailyEditionQrCode() {
      // The day is chosen over all rows before the link filter. So if the latest day has no row
      // with a non-empty link_url, the result is empty even when earlier days have links.
      final String _sql = "SELECT * FROM news WHERE strftime('%Y-%m-%d', publish_time / 1000, 'unixepoch', 'localtime') = (SELECT MAX(strftime('%Y-%m-%d', publish_time / 1000, 'unixepoch', 'localtime')) FROM news) AND link_url != '' ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getNewsRecentHalfWeek() {
      // strftime('%s', 'now') is the current unix time in seconds. The offset is subtracted in
      // seconds, and the result is multiplied by 1000 to compare with the millisecond
      // publish_time.
      final String _sql = "SELECT * FROM news WHERE publish_time > (strftime('%s', 'now') - 302400) * 1000 ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getNewsBySpecifiedDate(final String dailyEditionDate) {
      // The same date match as getNewsByDailyEditionDate, but oldest first.
      final String _sql = "SELECT * FROM news WHERE strftime('%Y-%m-%d', publish_time / 1000, 'unixepoch', 'localtime') = ? ORDER BY publish_time ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (dailyEditionDate == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, dailyEditionDate);
      }
      return queryNews(_statement);
   }

   @Override
   public final Object getNewsListByTypeSuspend(final String newsType, final long id, final Continuation<? super List<News>> $completion) {
      // Suspend counterpart of getNewsListByType, with the same SQL and binding order.
      final String _sql = "SELECT * FROM news WHERE news_type = ? AND id > ? ORDER BY id ASC LIMIT 20";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      if (newsType == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, newsType);
      }
      _statement.bindLong(2, id);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final List<News> getNewsPageByCategories(final long id, final String newsType, final long time, final List<Integer> categoryIds) {
      // The SQL is assembled piece by piece because the size of the category list changes the
      // number of placeholders.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM news WHERE id != ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND news_type = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND publish_time < ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND category_id IN (");
      final int _inputSizeCategoryIds = categoryIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSizeCategoryIds);
      _stringBuilder.append(") ORDER BY publish_time DESC LIMIT 20");
      final String _sql = _stringBuilder.toString();
      // Three fixed parameters come before the category list, so the argument count is 3 + size
      // and categories bind from index 4. Categories [2, 7] bind at indexes 4 and 5.
      final int _argCount = 3 + _inputSizeCategoryIds;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      _argIndex++;
      if (newsType == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, newsType);
      }
      _argIndex++;
      _statement.bindLong(_argIndex, time);
      _argIndex++;
      for (Integer _item : categoryIds) {
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindLong(_argIndex, _item);
         }
         _argIndex++;
      }
      // An empty category list gives IN (), which matches no row, so the result is empty.
      return queryNews(_statement);
   }

   @Override
   public final Object getNewsById(final long newsId, final Continuation<? super News> $completion) {
      // Same SQL as findNewsSuspend; the first matching copy, or null.
      final String _sql = "SELECT * FROM news WHERE news_id = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, newsId);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<News>() {
         @Override
         public News call() throws Exception {
            final List<News> _list = new NewsQueryTask(NewsDaoImpl.this, _statement).call();
            return _list.isEmpty() ? null : _list.get(0);
         }
      }, $completion);
   }

   @Override
   public final Object getLatestNews(final Continuation<? super News> $completion) {
      // The newest item of the whole table by publish time, or null when the table is empty.
      final String _sql = "SELECT * FROM news ORDER BY publish_time DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<News>() {
         @Override
         public News call() throws Exception {
            final List<News> _list = new NewsQueryTask(NewsDaoImpl.this, _statement).call();
            return _list.isEmpty() ? null : _list.get(0);
         }
      }, $completion);
   }

   @Override
   public final Object clearNewsBefore(final long time, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Only the time cut-off is bound; which rows are removed is defined by the
            // DeleteExpiredUnreadNewsQuery SQL.
            final SupportSQLiteStatement _stmt = deleteExpiredUnreadAdapter.acquire();
            _stmt.bindLong(1, time);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               deleteExpiredUnreadAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object searchNews(final String keyword, final String newsType, final long id, final Continuation<? super List<News>> $completion) {
      // SQLite concatenates the keyword into the pattern '%keyword%', so it is bound as a value,
      // yet a % or _ inside it still acts as a LIKE wildcard. A null keyword makes the pattern
      // NULL and matches nothing.
      final String _sql = "SELECT * FROM news WHERE title LIKE '%' || ? || '%' AND news_type = ? AND id > ? ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      if (keyword == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, keyword);
      }
      if (newsType == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, newsType);
      }
      _statement.bindLong(3, id);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final Object resetNewsRead(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // No arguments are bound; the update applied comes from MarkAllNewsUnreadQuery.
            final SupportSQLiteStatement _stmt = markAllUnreadAdapter.acquire();
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               markAllUnreadAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object resetNewsPushShown(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Clears push_shown on every row, so getPendingNews and getPendingPush list them
            // again.
            final String _sql = "UPDATE news SET push_shown = 0";
            final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object getNewsByCategorySuspend(final int categoryId, final long id, final Continuation<? super List<News>> $completion) {
      // Rows are filtered by a row-id lower bound but ordered by publish time, with no limit.
      final String _sql = "SELECT * FROM news WHERE category_id = ? AND id > ? ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      _statement.bindLong(1, categoryId);
      _statement.bindLong(2, id);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final List<News> getNewsByType(final String newsType) {
      // Every row of the type, newest first; a null type returns nothing.
      final String _sql = "SELECT * FROM news WHERE news_type = ? ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (newsType == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, newsType);
      }
      return queryNews(_statement);
   }

   @Override
   public final Object getNewsByIdSuspend(final long newsId, final Continuation<? super News> $completion) {
      // Same SQL and result as getNewsById.
      final String _sql = "SELECT * FROM news WHERE news_id = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, newsId);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<News>() {
         @Override
         public News call() throws Exception {
            final List<News> _list = new NewsQueryTask(NewsDaoImpl.this, _statement).call();
            return _list.isEmpty() ? null : _list.get(0);
         }
      }, $completion);
   }

   @Override
   public final Object getNewsByRowId(final long id, final Continuation<? super News> $completion) {
      // Looks up by the table's own row id, not news_id, so it finds at most that one stored copy.
      final String _sql = "SELECT * FROM news WHERE id = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, id);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<News>() {
         @Override
         public News call() throws Exception {
            final List<News> _list = new NewsQueryTask(NewsDaoImpl.this, _statement).call();
            return _list.isEmpty() ? null : _list.get(0);
         }
      }, $completion);
   }

   @Override
   public final List<News> getNewsListByCategories(final String newsType, final long id, final List<Integer> categoryIds) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM news WHERE news_type = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND id > ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND category_id IN (");
      final int _inputSizeCategoryIds = categoryIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSizeCategoryIds);
      _stringBuilder.append(") ORDER BY publish_time DESC");
      final String _sql = _stringBuilder.toString();
      // Here the type binds at index 1 and id at index 2, the reverse of getNewsFeedByCategories;
      // category ids follow from index 3.
      final int _argCount = 2 + _inputSizeCategoryIds;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (newsType == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, newsType);
      }
      _argIndex++;
      _statement.bindLong(_argIndex, id);
      _argIndex++;
      for (Integer _item : categoryIds) {
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindLong(_argIndex, _item);
         }
         _argIndex++;
      }
      return queryNews(_statement);
   }

   @Override
   public final List<News> getUnreadNewsList() {
      // Blocking counterpart of getUnreadNews.
      final String _sql = "SELECT * FROM news WHERE is_read = 0 ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final Object deleteNewsByCategory(final int categoryId, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Removes every row in the category, across all types and feeds.
            final String _sql = "DELETE FROM news WHERE category_id = ?";
            final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
            _stmt.bindLong(1, categoryId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object getNewsListAfter(final long id, final Continuation<? super List<News>> $completion) {
      // Same SQL as getNewsListSuspend.
      final String _sql = "SELECT * FROM news WHERE id > ? ORDER BY id ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, id);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final List<News> getNewsByCategory(final int categoryId) {
      // Blocking counterpart of getNewsListByCategory.
      final String _sql = "SELECT * FROM news WHERE category_id = ? ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, categoryId);
      return queryNews(_statement);
   }

   @Override
   public final Object findNewsByNewsId(final long newsId, final Continuation<? super News> $completion) {
      // Same SQL and result as getNewsById.
      final String _sql = "SELECT * FROM news WHERE news_id = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, newsId);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<News>() {
         @Override
         public News call() throws Exception {
            final List<News> _list = new NewsQueryTask(NewsDaoImpl.this, _statement).call();
            return _list.isEmpty() ? null : _list.get(0);
         }
      }, $completion);
   }

   @Override
   public final List<News> getNewsFeedByCategories(final long id, final String newsType, final List<Integer> categoryIds) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM news WHERE id > ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND news_type = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND category_id IN (");
      final int _inputSizeCategoryIds = categoryIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSizeCategoryIds);
      _stringBuilder.append(") ORDER BY publish_time DESC");
      final String _sql = _stringBuilder.toString();
      // id binds at index 1 and type at index 2, and category ids start at index 3; for example,
      // two categories give an argument count of 4.
      final int _argCount = 2 + _inputSizeCategoryIds;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      _argIndex++;
      if (newsType == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, newsType);
      }
      _argIndex++;
      for (Integer _item : categoryIds) {
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindLong(_argIndex, _item);
         }
         _argIndex++;
      }
      return queryNews(_statement);
   }

   @Override
   public final List<News> getNewsFeedOlder(final long id, final String newsType) {
      // Rows with an id below the cursor, but the 20 returned are the newest by publish time among
      // them, not the ids nearest the cursor.
      final String _sql = "SELECT * FROM news WHERE id < ? AND news_type = ? ORDER BY publish_time DESC LIMIT 20";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      _statement.bindLong(1, id);
      if (newsType == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, newsType);
      }
      return queryNews(_statement);
   }

   @Override
   public final Object getNewsListByCategoriesSuspend(final String newsType, final List<Integer> categoryIds, final long id, final Continuation<? super List<News>> $completion) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM news WHERE news_type = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND category_id IN (");
      final int _inputSizeCategoryIds = categoryIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSizeCategoryIds);
      // In this query the id placeholder follows the category list. It therefore binds last, at
      // index size + 2: with categories [1, 4, 6], id binds at index 5.
      _stringBuilder.append(") AND id > ");
      _stringBuilder.append("?");
      _stringBuilder.append(" ORDER BY publish_time DESC");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 2 + _inputSizeCategoryIds;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (newsType == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, newsType);
      }
      _argIndex++;
      for (Integer _item : categoryIds) {
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindLong(_argIndex, _item);
         }
         _argIndex++;
      }
      _statement.bindLong(_argIndex, id);
      // The index ends one past the last parameter and is not read again.
      _argIndex++;
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final Object resetNewsDuplicateShow(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Clears duplicate_show on every row, so getNewsPageFiltered can return rows it
            // skipped before.
            final String _sql = "UPDATE news SET duplicate_show = 0";
            final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object getNewsListWithLimit(final int limit, final Continuation<? super List<News>> $completion) {
      // SQLite treats a negative LIMIT as no limit, so -1 returns every row, while 0 returns none.
      final String _sql = "SELECT * FROM news ORDER BY publish_time DESC LIMIT ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, limit);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final List<News> getHotNewsList() {
      // Blocking counterpart of getHotNews.
      final String _sql = "SELECT * FROM news WHERE hot_word_flag = 1 ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final Object clearExpiredNews(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Runs DeleteUnreadNewsQuery with no arguments.
            final SupportSQLiteStatement _stmt = deleteUnreadAdapter.acquire();
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               deleteUnreadAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final List<News> getReadNews() {
      // Most recently read first. A NULL last_read_time sorts last, because SQLite orders NULL
      // below every value.
      final String _sql = "SELECT * FROM news WHERE is_read = 1 ORDER BY last_read_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getShownNews() {
      // The condition is_shown = 1 only; other non-zero values are not counted as shown here.
      final String _sql = "SELECT * FROM news WHERE is_shown = 1 ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getNewsPageNewer(final long id, final String newsType, final long time) {
      // Only items published strictly after time qualify, and the row with the given id is left
      // out. With DESC order and LIMIT 20, when more than 20 qualify, the newest 20 are returned
      // and those just after time are left out.
      final String _sql = "SELECT * FROM news WHERE id != ? AND news_type = ? AND publish_time > ? ORDER BY publish_time DESC LIMIT 20";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      _statement.bindLong(1, id);
      if (newsType == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, newsType);
      }
      _statement.bindLong(3, time);
      return queryNews(_statement);
   }

   @Override
   public final Object findNews(final long newsId, final String type, final String newsType, final String title, final String linkUrl, final Continuation<? super News> $completion) {
      // A row matches in one of two ways: the exact item (same news_id, type and news_type), or a
      // different item with the same non-empty title and link_url. ORDER BY news_id = ? DESC puts
      // the exact match (1) ahead of title matches (0). For example, newsId 42 with an exact row
      // 42 and a title copy 77 returns row 42.
      final String _sql = "SELECT * FROM news WHERE (news_id = ? AND type = ? AND news_type = ?) OR (news_id != ? AND title != '' AND title = ? AND link_url = ?) ORDER BY news_id = ? DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
      _statement.bindLong(1, newsId);
      if (type == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, type);
      }
      if (newsType == null) {
         _statement.bindNull(3);
      } else {
         _statement.bindString(3, newsType);
      }
      // newsId is bound at index 4 because the second branch needs it again to exclude the item
      // itself.
      _statement.bindLong(4, newsId);
      if (title == null) {
         _statement.bindNull(5);
      } else {
         _statement.bindString(5, title);
      }
      if (linkUrl == null) {
         _statement.bindNull(6);
      } else {
         _statement.bindString(6, linkUrl);
      }
      // newsId is bound a third time, at index 7, for the ORDER BY that ranks the exact match
      // first.
      _statement.bindLong(7, newsId);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<News>() {
         @Override
         public News call() throws Exception {
            final List<News> _list = new NewsQueryTask(NewsDaoImpl.this, _statement).call();
            return _list.isEmpty() ? null : _list.get(0);
         }
      }, $completion);
   }

   @Override
   public final Object resetNewsShown(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Compared with resetAllNewsShown, only rows holding exactly 1 are reset; other
            // non-zero values stay.
            final String _sql = "UPDATE news SET is_shown = 0 WHERE is_shown = 1";
            final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object getNewsListOlderSuspend(final String newsType, final long id, final Continuation<? super List<News>> $completion) {
      // Suspend counterpart of getNewsListOlder.
      final String _sql = "SELECT * FROM news WHERE news_type = ? AND id < ? ORDER BY id DESC LIMIT 20";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      if (newsType == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, newsType);
      }
      _statement.bindLong(2, id);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final List<News> getNewsFeedNewer(final long id, final String newsType) {
      // Rows after id, but taken as the 20 newest by publish time, so when more than 20 qualify,
      // those closest to id are dropped.
      final String _sql = "SELECT * FROM news WHERE id > ? AND news_type = ? ORDER BY publish_time DESC LIMIT 20";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      _statement.bindLong(1, id);
      if (newsType == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, newsType);
      }
      return queryNews(_statement);
   }

   @Override
   public final List<News> getNewsByIds(final List<Long> newsIds) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM news WHERE news_id IN (");
      final int _inputSizeNewsIds = newsIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSizeNewsIds);
      // Unlike getFirstNewsByIds this returns every match, newest first. A repeated id in the list
      // does not repeat rows, because IN is only a membership test.
      _stringBuilder.append(") ORDER BY publish_time DESC");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSizeNewsIds;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (Long _item : newsIds) {
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindLong(_argIndex, _item);
         }
         _argIndex++;
      }
      return queryNews(_statement);
   }

   @Override
   public final Object updateNewsWithCategory(final int categoryId, final String title, final String type, final String newsType, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Rows are matched by content (title, type and news_type), not by id, so every copy
            // with that title gets the category. Any null argument matches nothing.
            final String _sql = "UPDATE news SET category_id = ? WHERE title = ? AND type = ? AND news_type = ?";
            final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
            _stmt.bindLong(1, categoryId);
            if (title == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, title);
            }
            if (type == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindString(3, type);
            }
            if (newsType == null) {
               _stmt.bindNull(4);
            } else {
               _stmt.bindString(4, newsType);
            }
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object getNewsFeedSuspend(final long id, final String newsType, final Continuation<? super List<News>> $completion) {
      // Suspend counterpart of getNewsFeed, with the same SQL.
      final String _sql = "SELECT * FROM news WHERE id > ? AND news_type = ? ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      _statement.bindLong(1, id);
      if (newsType == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, newsType);
      }
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final List<News> getNewsListNewer(final String newsType, final long id) {
      // Rows above the cursor, taken highest id first with LIMIT 20. When more than 20 are newer,
      // it returns the 20 latest and skips those right after id.
      final String _sql = "SELECT * FROM news WHERE news_type = ? AND id > ? ORDER BY id DESC LIMIT 20";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      if (newsType == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, newsType);
      }
      _statement.bindLong(2, id);
      return queryNews(_statement);
   }

   @Override
   public final List<Long> getNewsIdList() {
      // One entry per row, so an item stored as several copies appears several times.
      final String _sql = "SELECT news_id FROM news";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         // The list is presized with the cursor's row count.
         final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            // A NULL news_id becomes a null element instead of 0.
            _result.add(_cursor.isNull(0) ? null : _cursor.getLong(0));
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public final Object getFullNews(final long newsId, final Continuation<? super News> $completion) {
      // The row is returned only when full_content is non-empty. A stored item without full text,
      // or with NULL full_content, reads as null, as if absent.
      final String _sql = "SELECT * FROM news WHERE news_id = ? AND full_content != '' LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, newsId);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<News>() {
         @Override
         public News call() throws Exception {
            final List<News> _list = new NewsQueryTask(NewsDaoImpl.this, _statement).call();
            return _list.isEmpty() ? null : _list.get(0);
         }
      }, $completion);
   }

   @Override
   public final Object getNewsListByCategory(final int categoryId, final Continuation<? super List<News>> $completion) {
      // Suspend counterpart of getNewsByCategory.
      final String _sql = "SELECT * FROM news WHERE category_id = ? ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, categoryId);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final Object updateCategoryId(final int oldCategoryId, final int newCategoryId, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Moves every row from oldCategoryId to newCategoryId; equal ids leave the rows
            // unchanged.
            final String _sql = "UPDATE news SET category_id = ? WHERE category_id = ?";
            final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
            _stmt.bindLong(1, newCategoryId);
            _stmt.bindLong(2, oldCategoryId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final List<News> getAllNews() {
      // Same rows as getAllNewsArray, returned as a list.
      final String _sql = "SELECT * FROM news ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getNewsPageByTime(final long id, final String newsType, final long time) {
      // Combines an exclusive row-id lower bound with a strict publish-time upper bound, newest 20
      // first.
      final String _sql = "SELECT * FROM news WHERE id > ? AND news_type = ? AND publish_time < ? ORDER BY publish_time DESC LIMIT 20";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      _statement.bindLong(1, id);
      if (newsType == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, newsType);
      }
      _statement.bindLong(3, time);
      return queryNews(_statement);
   }

   @Override
   public final Object getUnreadNewsWithLimit(final int limit, final Continuation<? super List<News>> $completion) {
      // The unread filter of getUnreadNews plus the LIMIT handling of getNewsListWithLimit.
      final String _sql = "SELECT * FROM news WHERE is_read = 0 ORDER BY publish_time DESC LIMIT ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, limit);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final List<News> getNewsListByTypeAndTime(final String newsType, final long time) {
      // The strict > differs from getNewsListSince, whose >= includes rows published exactly at
      // time.
      final String _sql = "SELECT * FROM news WHERE news_type = ? AND publish_time > ? ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      if (newsType == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, newsType);
      }
      _statement.bindLong(2, time);
      return queryNews(_statement);
   }

   @Override
   public final Object updateNewsCounts(final long newsId, final int likeCount, final int commentCount, final int shareCount, final int readCount, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Overwrites four counters in one statement on every copy of the item; is_liked is
            // untouched, unlike updateLikeShareRead, which also binds a liked flag.
            final String _sql = "UPDATE news SET like_count = ?, comment_count = ?, share_count = ?, read_count = ? WHERE news_id = ?";
            final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
            _stmt.bindLong(1, likeCount);
            _stmt.bindLong(2, commentCount);
            _stmt.bindLong(3, shareCount);
            _stmt.bindLong(4, readCount);
            _stmt.bindLong(5, newsId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object updateNewsMediaInfo(final long newsId, final String mediaName, final String mediaHomeUrl, final String mediaIconUrl, final String interestWord, final int followed, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // interestWord is written into the tags column and followed binds as an integer. Every
            // row with this news_id is updated.
            final String _sql = "UPDATE news SET media_name = ?, media_home_url = ?, media_icon_url = ?, tags = ?, followed = ? WHERE news_id = ?";
            final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
            if (mediaName == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, mediaName);
            }
            if (mediaHomeUrl == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, mediaHomeUrl);
            }
            if (mediaIconUrl == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindString(3, mediaIconUrl);
            }
            if (interestWord == null) {
               _stmt.bindNull(4);
            } else {
               _stmt.bindString(4, interestWord);
            }
            _stmt.bindLong(5, followed);
            _stmt.bindLong(6, newsId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final News[] getAllNewsArray() {
      final String _sql = "SELECT * FROM news ORDER BY publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // toArray(new News[0]) lets the list allocate a correctly sized News[]; an empty table gives
      // a zero-length array.
      return queryNews(_statement).toArray(new News[0]);
   }

   @Override
   public final List<News> getFirstPageForyouNews() {
      // Order follows foryou_news.id rather than publish time. Rows of type 'favor' are left out,
      // and so are rows with a NULL type, because != is not true against NULL.
      final String _sql = "SELECT news.* FROM news INNER JOIN foryou_news ON news.news_id = foryou_news.news_id WHERE news.type != 'favor' ORDER BY foryou_news.id ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getMoreForyouNews() {
      // Later pages keep only rows with is_shown = 0; unlike the first page, favor rows are not
      // excluded here.
      final String _sql = "SELECT news.* FROM news INNER JOIN foryou_news ON news.news_id = foryou_news.news_id WHERE news.is_shown = 0 ORDER BY foryou_news.id ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> queryLocalNewsFirstPager() {
      // Rows in the order of local_news.id, every shown state included.
      final String _sql = "SELECT news.* FROM news INNER JOIN local_news ON news.news_id = local_news.news_id ORDER BY local_news.id ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> queryLocalNewsSecondPager() {
      // The same join as the first page, restricted to rows not yet marked shown.
      final String _sql = "SELECT news.* FROM news INNER JOIN local_news ON news.news_id = local_news.news_id WHERE news.is_shown = 0 ORDER BY local_news.id ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getPreferenceNewsFirstPage(final String categoryName) {
      final String _sql = "SELECT news.* FROM news INNER JOIN preference_news ON news.news_id = preference_news.news_id WHERE preference_news.category_name = ? ORDER BY news.publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // Bound directly, without the null branch used elsewhere, so callers must pass a non-null
      // name.
      _statement.bindString(1, categoryName);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getMorePreferenceNews(final String categoryName) {
      final String _sql = "SELECT news.* FROM news INNER JOIN preference_news ON news.news_id = preference_news.news_id WHERE preference_news.category_name = ? AND news.is_shown = 0 ORDER BY news.publish_time DESC";
      // The same join and order as the first page, restricted to unshown rows.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, categoryName);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getHeadlinesNews() {
      // Newest first; favor rows, and rows with a NULL type, are left out.
      final String _sql = "SELECT news.* FROM news INNER JOIN headlines_news ON news.news_id = headlines_news.news_id WHERE news.type != 'favor' ORDER BY news.publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getFavorNews() {
      // GROUP BY news_id collapses copies to one row per item. ORDER BY MAX(id) lists items by the
      // row id of their newest copy, in ascending order.
      final String _sql = "SELECT * FROM news WHERE type = 'favor' GROUP BY news_id ORDER BY MAX(id)";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getLastHeadlinesNews() {
      // Unlike getHeadlinesNews, favor rows are not excluded; only rows not yet shown are kept.
      final String _sql = "SELECT news.* FROM news INNER JOIN headlines_news ON news.news_id = headlines_news.news_id WHERE news.is_shown = 0 ORDER BY news.publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getFollowCacheNews() {
      // A news kept by several feeds has a row for each (the media page inserts its own); its newest row stands for it.
      final String _sql = "SELECT news.* FROM news INNER JOIN follow_news ON news.news_id = follow_news.news_id WHERE news.id = (SELECT MAX(copy.id) FROM news AS copy WHERE copy.news_id = news.news_id) ORDER BY news.publish_time DESC";
      // For example, news_id 42 at row ids 10 and 57 with one follow_news entry: the join pairs 42
      // with both copies, and the subquery keeps only id 57.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> topicCacheNews() {
      // There is no copy filter here, so an item stored as several rows is listed once per copy
      // and once per matching topic_news entry.
      final String _sql = "SELECT news.* FROM news INNER JOIN topic_news ON news.news_id = topic_news.news_id ORDER BY news.publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   @Override
   public final List<News> querySearchNews(final String searchKey) {
      // Only rows filed in search_news under this exact key; a null key matches nothing.
      final String _sql = "SELECT news.* FROM news INNER JOIN search_news ON news.news_id = search_news.news_id WHERE search_news.search_key = ? ORDER BY news.publish_time DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (searchKey == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, searchKey);
      }
      return queryNews(_statement);
   }

   @Override
   public final Object queryNewsByFilter(final long newsId, final String key, final Long timestamp, final List<Integer> mediaIds, final Continuation<? super List<News>> $completion) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // The given news_id is excluded, so the item never appears in its own list; key is bound as
      // news_type.
      _stringBuilder.append("SELECT * FROM news WHERE news_id != ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND news_type = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND publish_time < IFNULL(");
      _stringBuilder.append("?");
      // IFNULL(?, publish_time + 1) turns a null timestamp into a bound every row is below, so the
      // time filter drops out. A timestamp of 1000 keeps only rows published before 1000.
      _stringBuilder.append(", publish_time + 1) AND media_id IN (");
      final int _inputSizeMediaIds = mediaIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSizeMediaIds);
      _stringBuilder.append(") ORDER BY publish_time DESC LIMIT 10");
      final String _sql = _stringBuilder.toString();
      // Three fixed parameters come before the media ids, so they bind from index 4.
      final int _argCount = 3 + _inputSizeMediaIds;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, newsId);
      _argIndex++;
      if (key == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, key);
      }
      _argIndex++;
      if (timestamp == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindLong(_argIndex, timestamp);
      }
      _argIndex++;
      for (Integer _item : mediaIds) {
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindLong(_argIndex, _item);
         }
         _argIndex++;
      }
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final Object getNewsByFilterIds(final long newsId, final String key, final List<Integer> mediaIds, final Continuation<? super List<News>> $completion) {
      // Same as queryNewsByFilter without the time cut-off: the 10 newest items of the type from
      // the given media, excluding newsId.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM news WHERE news_id != ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND news_type = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND media_id IN (");
      final int _inputSizeMediaIds = mediaIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSizeMediaIds);
      _stringBuilder.append(") ORDER BY publish_time DESC LIMIT 10");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 2 + _inputSizeMediaIds;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, newsId);
      _argIndex++;
      if (key == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, key);
      }
      _argIndex++;
      for (Integer _item : mediaIds) {
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindLong(_argIndex, _item);
         }
         _argIndex++;
      }
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new NewsQueryTask(this, _statement), $completion);
   }

   @Override
   public final Object updateMediaInfo(final int mediaId, final String mediaName, final String iconUrl, final String homeUrl, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The bind order is name, icon url, home url, then the media id at index 4. These
            // indexes must match the adapter's SQL, not the column order used by
            // updateNewsMediaInfo.
            final SupportSQLiteStatement _stmt = updateMediaInfoAdapter.acquire();
            if (mediaName == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, mediaName);
            }
            if (iconUrl == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, iconUrl);
            }
            if (homeUrl == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindString(3, homeUrl);
            }
            _stmt.bindLong(4, mediaId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               updateMediaInfoAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object updateFollowedByMedia(final int mediaId, final int followed, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // followed binds at index 1 and mediaId at index 2.
            final SupportSQLiteStatement _stmt = updateFollowedByMediaAdapter.acquire();
            _stmt.bindLong(1, followed);
            _stmt.bindLong(2, mediaId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               updateFollowedByMediaAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object resetAllFollowed(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Runs with no arguments; the reset it applies comes from ResetAllFollowedQuery.
            final SupportSQLiteStatement _stmt = resetAllFollowedAdapter.acquire();
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               resetAllFollowedAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object deleteFollowNews(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Runs with no arguments; which rows go is defined by DeleteFollowNewsQuery.
            final SupportSQLiteStatement _stmt = deleteFollowNewsAdapter.acquire();
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               deleteFollowNewsAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object deleteNewsByMedia(final int mediaId, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Only the media id is bound; the matching rule comes from DeleteNewsByMediaQuery.
            final SupportSQLiteStatement _stmt = deleteNewsByMediaAdapter.acquire();
            _stmt.bindLong(1, mediaId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               deleteNewsByMediaAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object setNewsFlag(final long newsId, final int mediaId, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Deletes only favor-type rows matching both news_id and media_id; other copies of the
            // same news_id stay.
            final SupportSQLiteStatement _stmt = database.compileStatement(
                  "DELETE FROM news WHERE news_id = ? AND media_id = ? AND type = 'favor'");
            _stmt.bindLong(1, newsId);
            _stmt.bindLong(2, mediaId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object deleteOfflineNews(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Runs DeleteSelbeRelQuery with no arguments.
            final SupportSQLiteStatement _stmt = deleteOfflineNewsAdapter.acquire();
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               deleteOfflineNewsAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object updateCommentCount(final long newsId, final int commentCount, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // commentCount binds at index 1 and newsId at index 2.
            final SupportSQLiteStatement _stmt = updateCommentCountAdapter.acquire();
            _stmt.bindLong(1, commentCount);
            _stmt.bindLong(2, newsId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               updateCommentCountAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object markNewsRead(final long newsId, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Only the news id is bound; the columns changed come from MarkNewsReadQuery.
            final SupportSQLiteStatement _stmt = markNewsReadAdapter.acquire();
            _stmt.bindLong(1, newsId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               markNewsReadAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object updateLastReadTime(final long newsId, final long lastReadTime, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // lastReadTime binds at index 1 and newsId at index 2.
            final SupportSQLiteStatement _stmt = updateLastReadTimeAdapter.acquire();
            _stmt.bindLong(1, lastReadTime);
            _stmt.bindLong(2, newsId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               updateLastReadTimeAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object setNewsShown(final long newsId, final int isShown, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // isShown is bound as given, so passing 0 clears the flag as well as 1 setting it.
            final SupportSQLiteStatement _stmt = newsDuplicateAdapter.acquire();
            _stmt.bindLong(1, isShown);
            _stmt.bindLong(2, newsId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               newsDuplicateAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object updateLikeShareRead(final long newsId, final int likeCount, final int isLiked, final int shareCount, final int readCount, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Five values in adapter order; unlike updateNewsCounts, the comment count is not
            // among them.
            final SupportSQLiteStatement _stmt = updateNewsCountsAdapter.acquire();
            _stmt.bindLong(1, likeCount);
            _stmt.bindLong(2, isLiked);
            _stmt.bindLong(3, shareCount);
            _stmt.bindLong(4, readCount);
            _stmt.bindLong(5, newsId);
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               updateNewsCountsAdapter.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final List<News> getForyouNewsLimit(final int limit) {
      // The first-page foryou query capped at limit rows; a negative limit returns all of them.
      final String _sql = "SELECT news.* FROM news INNER JOIN foryou_news ON news.news_id = foryou_news.news_id WHERE news.type != 'favor' ORDER BY foryou_news.id ASC LIMIT ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, limit);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getHeadlinesNewsLimit(final int limit) {
      // Unlike getHeadlinesNews, favor rows are included here.
      final String _sql = "SELECT news.* FROM news INNER JOIN headlines_news ON news.news_id = headlines_news.news_id ORDER BY news.publish_time DESC LIMIT ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, limit);
      return queryNews(_statement);
   }

   @Override
   public final List<News> getSelbeRelNews() {
      // Joined through offline_news and listed by its id descending, so its latest entry comes
      // first.
      final String _sql = "SELECT news.* FROM news INNER JOIN offline_news ON news.news_id = offline_news.news_id ORDER BY offline_news.id DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return queryNews(_statement);
   }

   /**
    * The interface's body, run inside a Room transaction.
    */
   @Override
   public final Object insertOrUpdate(final News news, final Continuation<? super Unit> $completion) {
      // withTransaction suspends until NewsInvokeFunction finishes. Its writes commit together, or
      // roll back if it throws, and DAO calls made from inside it join the same transaction.
      return RoomDatabaseKt.withTransaction(database, new NewsInvokeFunction(this, news), $completion);
   }
}
