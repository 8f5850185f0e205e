package app.news.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.LocalNews

@Dao
interface LocalNewsDao {

    /**
     * The id of a row holding this news id, or null when there is none (LocalNewsDao2).
     */
    @Query("SELECT count(*) FROM local_news where callPageTs <= :ts")
    suspend fun countLocalNews(ts:Long): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocalNews(news: List<LocalNews>)

    @Query("delete FROM local_news")
    suspend fun deleteAllLocalNews()
    @Query("delete FROM local_news")
    suspend fun clearLocalNews()

}
