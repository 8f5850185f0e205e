/*
 * Reusable Room statement setting follow (position 1) and insert_time (position 2) on the row
 * whose media_id is position 3.
 */
package app.news.dao;

public final class NewsMediaUpdateFollowQuery extends androidx.room.SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE news_media SET follow = ?, insert_time =? WHERE media_id = ?";
    }

    public NewsMediaUpdateFollowQuery(androidx.room.RoomDatabase database) {
        super(database);
    }
}
