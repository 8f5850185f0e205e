/*
 * Suspending insert, clear and read of TopicNews rows; the list returned by the read has nullable
 * elements.
 */
package app.news.dao

import com.telrenia.android.localnews.model.TopicNews

interface TopicNewsDao {

    suspend fun insertTopicNews(news: MutableList<TopicNews>)

    suspend fun clearTopicNews()

    suspend fun getTopicNews(): List<TopicNews?>
}
