/*
 * Room-backed data access for the comment_record table: one insert and three lookups that differ
 * only in how many key columns they filter on. Every public method hands a Callable to
 * CoroutinesRoom.execute and returns its suspend result, so the SQL runs inside that Callable
 * rather than in the method body. Reads build a pooled RoomSQLiteQuery, map each cursor row to a
 * CommentRecord and release the query afterwards. The write wraps the shared insert adapter in a
 * transaction on the same database instance.
 */
package app.news.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.google.android.material.datepicker.f_2;
import com.telrenia.android.localnews.model.CommentRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CommentRecordDaoImpl implements CommentDao {
    /**
     * Shared by every query and transaction here; insertAdapter is built from this same instance,
     * so inserts run on the database whose transaction insertComment opens.
     */
    public final RoomDatabase database;

    /**
     * Created once in the constructor and reused for every insertComment call;
     * EntityInsertionAdapter compiles the statement from createQuery and fills it through bind.
     */
    public final CommentRecordInserter insertAdapter;

    public CommentRecordDaoImpl(RoomDatabase appDatabase) {
        CommentRecordInserter commentRecordInserter;
        this.database = appDatabase;
        commentRecordInserter = new CommentRecordInserter(appDatabase);
        this.insertAdapter = commentRecordInserter;
    }

    /**
     * Maps one CommentRecord onto the five placeholders of createQuery.
     */
    public static final class CommentRecordInserter extends EntityInsertionAdapter {
        @Override // app.lambda.InsertAdapter
        public final void bind(SupportSQLiteStatement statement, Object obj) {
            CommentRecord entity = (CommentRecord) obj;
            // Placeholder indexes are 1-based and must follow the column list in createQuery
            // (news_id, recommend_id, reply_id, show, like); reordering one side without the other
            // writes values into the wrong columns.
            statement.bindLong(1, entity.getNewsId());
            statement.bindLong(2, entity.getRecommendId());
            statement.bindLong(3, entity.getReplyId());
            statement.bindLong(4, entity.getShow());
            statement.bindLong(5, entity.getLike());
        }

        @Override // app.lambda.InsertAdapter
        public final String createQuery() {
            // OR REPLACE means a record whose (recommend_id, reply_id) pair already exists, the
            // primary key created in Migration17To18, overwrites the old row instead of failing;
            // for example, inserting (news 5, recommend 7, reply 0) twice leaves one row holding
            // the second call's show and like.
            return "INSERT OR REPLACE INTO `comment_record` (`news_id`,`recommend_id`,`reply_id`,`show`,`like`) VALUES (?,?,?,?,?)";
        }

        public CommentRecordInserter(RoomDatabase appDatabase) {
            super(appDatabase);
        }
    }

    @Override // app.news.dao.CommentDao
    public final Object getCommentsByNewsId(long newsId, Continuation<? super List<CommentRecord>> continuation) {
        String sql = "SELECT * FROM comment_record WHERE news_id =?";
        // The argument count 1 matches the single placeholder; the pooled query taken here is
        // released in the finally block of the Callable.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 1);
        // newsId, for placeholder 1, goes to f_2.a together with the query, and its result is the
        // CancellationSignal handed to CoroutinesRoom.execute.
        CancellationSignal signal = f_2.a(acquire, 1, newsId);
        // The false flag is the inTransaction argument, so this read runs without a transaction.
        return CoroutinesRoom.execute(database, false, signal, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                int newsIdIndex;
                int recommendIdIndex;
                int replyIdIndex;
                int showIndex;
                int likeIndex;
                Object obj;
                Cursor cursor = database.query(acquire);
                try {
                    // Indexes are looked up by name once before the loop, so the column order of
                    // SELECT * does not matter; a missing column throws IllegalArgumentException,
                    // and the finally block still closes the cursor and releases the query.
                    newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    recommendIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_id");
                    replyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reply_id");
                    showIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show");
                    likeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like");
                    // Presized to the row count so the list does not grow while rows are copied.
                    ArrayList<CommentRecord> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long rowNewsId = cursor.getLong(newsIdIndex);
                        long rowRecommendId = cursor.getLong(recommendIdIndex);
                        long rowReplyId = cursor.getLong(replyIdIndex);
                        // The ids are read as long while show and like are read as int.
                        CommentRecord commentRecord = new CommentRecord(rowNewsId, rowRecommendId, rowReplyId, cursor.getInt(showIndex), cursor.getInt(likeIndex));
                        arrayList.add(commentRecord);
                    }
                    obj = arrayList;
                } finally {
                    // Runs on success and on any exception; once released, the query goes back to
                    // Room's pool and must not be used again.
                    cursor.close();
                    acquire.release();
                }
                return obj;
            }
        }, continuation);
    }

    @Override // app.news.dao.CommentDao
    public final Object getCommentsByPage(long newsId, long recommendId, long replyId, Continuation<? super List<CommentRecord>> continuation) {
        String sql = "SELECT * FROM comment_record WHERE news_id =? and recommend_id=? and reply_id=?";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 3);
        // Placeholders 1 and 2 are bound here in SQL order, and replyId, for placeholder 3, goes
        // to f_2.a along with the query.
        acquire.bindLong(1, newsId);
        acquire.bindLong(2, recommendId);
        CancellationSignal signal = f_2.a(acquire, 3, replyId);
        return CoroutinesRoom.execute(database, false, signal, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                int newsIdIndex;
                int recommendIdIndex;
                int replyIdIndex;
                int showIndex;
                int likeIndex;
                Object obj;
                Cursor cursor = database.query(acquire);
                try {
                    newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    recommendIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_id");
                    replyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reply_id");
                    showIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show");
                    likeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like");
                    // Row mapping is the same as in the other two readers, so a column change has
                    // to be made in all three.
                    ArrayList<CommentRecord> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long rowNewsId = cursor.getLong(newsIdIndex);
                        long rowRecommendId = cursor.getLong(recommendIdIndex);
                        long rowReplyId = cursor.getLong(replyIdIndex);
                        CommentRecord commentRecord = new CommentRecord(rowNewsId, rowRecommendId, rowReplyId, cursor.getInt(showIndex), cursor.getInt(likeIndex));
                        arrayList.add(commentRecord);
                    }
                    obj = arrayList;
                } finally {
                    cursor.close();
                    acquire.release();
                }
                return obj;
            }
        }, continuation);
    }

    @Override // app.news.dao.CommentDao
    public final Object getCommentsByUser(long newsId, long recommendId, Continuation<? super List<CommentRecord>> continuation) {
        String sql = "SELECT * FROM comment_record WHERE news_id =? and recommend_id=?";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 2);
        // newsId is bound at placeholder 1, and recommendId, for placeholder 2, goes to f_2.a with
        // the query.
        acquire.bindLong(1, newsId);
        CancellationSignal signal = f_2.a(acquire, 2, recommendId);
        return CoroutinesRoom.execute(database, false, signal, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                int newsIdIndex;
                int recommendIdIndex;
                int replyIdIndex;
                int showIndex;
                int likeIndex;
                Object obj;
                Cursor cursor = database.query(acquire);
                try {
                    newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    recommendIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_id");
                    replyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reply_id");
                    showIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show");
                    likeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like");
                    ArrayList<CommentRecord> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long rowNewsId = cursor.getLong(newsIdIndex);
                        long rowRecommendId = cursor.getLong(recommendIdIndex);
                        long rowReplyId = cursor.getLong(replyIdIndex);
                        CommentRecord commentRecord = new CommentRecord(rowNewsId, rowRecommendId, rowReplyId, cursor.getInt(showIndex), cursor.getInt(likeIndex));
                        arrayList.add(commentRecord);
                    }
                    obj = arrayList;
                } finally {
                    cursor.close();
                    acquire.release();
                }
                return obj;
            }
        }, continuation);
    }

    @Override // app.news.dao.CommentDao
    public final Object insertComment(CommentRecord commentRecord, Continuation<? super Unit> continuation) {
        // The true flag is CoroutinesRoom's inTransaction argument; beginTransaction below then
        // opens the transaction the insert runs in.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                database.beginTransaction();
                try {
                    CommentRecordDaoImpl.this.insertAdapter.insert(commentRecord);
                    // Reached only if insert returns normally; when insert throws, this is skipped
                    // and endTransaction in the finally block rolls the insert back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
