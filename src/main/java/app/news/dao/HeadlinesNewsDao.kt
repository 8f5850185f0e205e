/*
 * Caches headline news in headlines_news: batches are written with REPLACE, read whole in sorted
 * order or by page, and cleared in one statement.
 */
package app.news.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.HeadlinesNews

@Dao
interface HeadlinesNewsDao {
    /**
     * Newest time first; rows that share a time come in ascending topic order.
     */
    @Query("select * from headlines_news order by `time` desc, topic asc")
    suspend fun getAllHeadlinesNews(): List<HeadlinesNews>

    @Query("SELECT * FROM headlines_news where page = :page  limit 50")
    suspend fun getHeadlinesNewsPage(page: Int): List<HeadlinesNews>

    @Query("delete FROM headlines_news")
    suspend fun deleteAllHeadlinesNews()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHeadlinesNews(news: List<HeadlinesNews>)
}
