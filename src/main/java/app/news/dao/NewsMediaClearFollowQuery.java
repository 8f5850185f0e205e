/*
 * Reusable Room statement that sets follow to 0 on every news_media row, binding no parameters.
 */
package app.news.dao;

public final class NewsMediaClearFollowQuery extends androidx.room.SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE news_media SET follow = 0";
    }

    public NewsMediaClearFollowQuery(androidx.room.RoomDatabase database) {
        super(database);
    }
}
