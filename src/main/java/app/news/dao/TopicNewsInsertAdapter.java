/*
 * Room insertion adapter that writes TopicNews entities into topic_news, replacing a row on a
 * constraint conflict instead of failing.
 */
package app.news.dao;

import com.telrenia.android.localnews.model.TopicNews;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TopicNewsInsertAdapter extends EntityInsertionAdapter<TopicNews> {
    public TopicNewsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement statement, TopicNews topicNews) {
        // Placeholder index 1 is the single ? in createQuery's statement; only the news id is
        // stored.
        statement.bindLong(1, topicNews.getNewsId());
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "INSERT OR REPLACE INTO `topic_news` (`news_id`) VALUES (?)";
    }
}
