/*
 * Shared statement that sets the sqlite_sequence counter for top_news to 0, leaving the table's
 * rows untouched.
 */
package app.news.dao;

/**
 * @Description: 重置ID序列操作
 */
public final class TopNewsResetSequence extends androidx.room.SharedSQLiteStatement {
    public TopNewsResetSequence(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        final String query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='top_news'";
        return query;
    }
}
