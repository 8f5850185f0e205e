/*
 * Reusable Room statement deleting the news_media row whose media_id equals its one bound
 * parameter.
 */
package app.news.dao;

public final class NewsMediaDeleteQuery extends androidx.room.SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM news_media WHERE media_id =?";
    }

    public NewsMediaDeleteQuery(androidx.room.RoomDatabase database) {
        super(database);
    }
}
