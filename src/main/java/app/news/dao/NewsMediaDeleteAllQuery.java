/*
 * Reusable Room statement that removes every row from news_media and binds no parameters.
 */
package app.news.dao;

public final class NewsMediaDeleteAllQuery extends androidx.room.SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM news_media";
    }

    public NewsMediaDeleteAllQuery(androidx.room.RoomDatabase database) {
        super(database);
    }
}
