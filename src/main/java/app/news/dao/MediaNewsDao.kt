package app.news.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.telrenia.android.localnews.model.MediaNews

@Dao
interface MediaNewsDao {
    @Update
    suspend fun insertMediaNews(news: List<MediaNews>)

    @Query("delete FROM media_news where type = :type")
    suspend fun deleteMediaNewsByType(type: Int)
}
