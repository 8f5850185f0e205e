/*
 * Shared statement that deletes every row of search_news; it binds no parameters, so callers
 * acquire, execute and release it.
 */
package app.news.dao;

public final class SearchNewsDeleteAll extends androidx.room.SharedSQLiteStatement {
    public SearchNewsDeleteAll(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM search_news";
        return query;
    }
}
