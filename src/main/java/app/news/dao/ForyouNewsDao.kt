/*
 * Keeps the for-you feed in foryou_news, read back in pages of at most 50 rows and counted up to a
 * timestamp.
 */
package app.news.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Insert
import com.telrenia.android.localnews.model.ForyouNews

@Dao
interface ForyouNewsDao {
    /**
     * Without an onConflict argument Room uses ABORT, so a batch holding a clashing key fails with
     * an exception.
     */
    @Insert
    suspend fun insertForyouNews(news: List<ForyouNews>)

    /**
     * Counts rows whose ts is at or before the given value.
     */
    @Query("SELECT count(*) FROM foryou_news where ts <= :ts")
    suspend fun countForyouNews( ts: Long): Long

    @Query("delete FROM foryou_news")
    suspend fun deleteAllForyouNews()
    @Query("delete FROM foryou_news")
    suspend fun clearForyouNews()

    @Query("SELECT * FROM foryou_news where page = :page limit 50")
    suspend fun getForyouNewsPage(page: Int): List<ForyouNews>

}
