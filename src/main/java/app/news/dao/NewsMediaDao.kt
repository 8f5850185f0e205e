/*
 * Room access to news_media. Batch writes replace on key clashes. Rows are read as lists sorted by
 * ordering then id, or by id alone. They can also be read by page, by a name and region search, as
 * a Flow, or as a Paging source. One transactional method groups a batch delete with a batch
 * insert so that both commit together.
 */
package app.news.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.telrenia.android.localnews.model.NewsMedia
import kotlinx.coroutines.flow.Flow

@Dao
interface NewsMediaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewsMedia(news: List<NewsMedia>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateNewsMediaFlag(newsMedia: NewsMedia, end: Boolean)

    /**
     * The range is half-open: start 10 and end 20 set the state on rows whose ordering is 10
     * through 19.
     */
    @Query("update news_media set state = :state where ordering < :end and ordering >= :start ")
    suspend fun updateNewsMediaRange(start: Int, end: Int, state: String)

    @Query("delete FROM news_media")
    suspend fun deleteAllNewsMedia()

    @Query("delete FROM news_media")
    suspend fun clearNewsMedia()

    @Query("delete FROM news_media where id = :id")
    suspend fun deleteNewsMediaById(id: Int)

    @Query("select *, news from news_media ORDER BY ordering asc, id ASC ")
    suspend fun getAllNewsMediaSnapshot(): List<NewsMedia>

    @Query("select *, news from news_media ORDER BY ordering asc, id ASC ")
    suspend fun getAllNewsMedia(): List<NewsMedia>

    @Query("select *, news from news_media order by id asc")
    suspend fun getAllNewsMediaOrdered(): List<NewsMedia>

    @Query("select id from news_media")
    suspend fun getNewsMediaIds(): List<Int>

    /**
     * Returns null when no row has that id.
     */
    @Query("select *, news from news_media where id = :id")
    suspend fun getNewsMediaById(id: Int): NewsMedia?

    @Query(
        "select *, news from news_media  " +
                "where name like '%'||:keyword||'%' and region like '%'||:region||'%' limit 20 "
    )
    /**
     * Both filters are LIKE substring matches, which SQLite treats as case-insensitive for ASCII,
     * so keyword "bay" matches a name such as "Bayside"; at most 20 rows come back.
     */
    suspend fun searchNewsMedia(keyword: String, region: String): List<NewsMedia>

    @Query("SELECT *, news FROM news_media where page = :page   limit 20")
    suspend fun getNewsMediaByPage(page: Int): List<NewsMedia>

    @Query("select *, news from news_media ORDER BY ordering asc, id ASC limit :limit")
    suspend fun getNewsMediaLimit(limit: Int): List<NewsMedia>

    /**
     * Room re-runs the query and emits a new list each time news_media changes, for as long as the
     * Flow is collected.
     */
    @Query("select *, news from news_media")
    fun observeAllNewsMedia(): Flow<List<NewsMedia>>

    @Query("SELECT * FROM news_media WHERE page = :query limit 30")
    fun getNewsMediaPagingSource(query: String): PagingSource<Int, NewsMedia>

    @Delete
    suspend fun deleteNewsMedia(vararg subscribers: NewsMedia)

    /**
     * Both steps run in one Room transaction, so a failure in the second step rolls back the
     * first; an empty list skips its step.
     */
    @Transaction
    suspend fun insertOrUpdateDelete(insertList: List<NewsMedia>, deleteList: List<NewsMedia>) {
        if (!insertList.isNullOrEmpty()) {
            deleteNewsMedia(*insertList.toTypedArray())
        }
        if (!deleteList.isNullOrEmpty()) {
            insertNewsMedia(deleteList)
        }
    }

    fun mergeNewsMedia(media: NewsMedia, localMedia: NewsMedia): NewsMedia
}
