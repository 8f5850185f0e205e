/*
 * Stores preference news in preference_news: batches are written with REPLACE, read per type or
 * per page, and deleted per type.
 */
package app.news.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.PreferenceNews

@Dao
interface PreferenceNewsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPreferenceNews(newss: List<PreferenceNews>)

    /**
     * Rows of one type come back in ascending page order.
     */
    @Query("select * from preference_news where type = :type order by page asc, type asc")
    suspend fun getPreferenceNewsByType(type: Int): List<PreferenceNews>

    /**
     * Within the page, rows are sorted by type and capped at 10.
     */
    @Query("select * from preference_news where page=:page order by type asc limit 10")
    suspend fun getPreferenceNewsPage(page: Int): List<PreferenceNews>

    @Query("delete from preference_news where type = :type")
    suspend fun deletePreferenceNewsByType(type: Int)
}
