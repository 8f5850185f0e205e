/*
 * Writes media news in batches, replacing any row that clashes on a key, and deletes every row
 * that holds one given type value.
 */
package app.news.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.MediaNews

@Dao
interface MediaNewsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMediaNews(news: List<MediaNews>)

    @Query("delete FROM media_news where type = :type")
    suspend fun deleteMediaNewsByType(type: Int)
}
