/*
 * Reusable Room statement that deletes every row of topic_news; TopicNewsDaoImpl acquires and
 * releases it around clearTopicNews.
 */
package app.news.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TopicNewsDeleteAdapter extends SharedSQLiteStatement {
    public TopicNewsDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM topic_news";
    }
}
