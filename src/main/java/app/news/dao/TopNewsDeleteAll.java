/*
 * Shared statement that deletes every row of top_news without touching its sqlite_sequence entry.
 */
package app.news.dao;

public final class TopNewsDeleteAll extends androidx.room.SharedSQLiteStatement {
    public TopNewsDeleteAll(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM top_news";
        return query;
    }
}
