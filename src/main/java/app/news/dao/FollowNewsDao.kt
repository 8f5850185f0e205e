/*
 * Stores followed news in follow_news: bulk inserts replace any row that collides on a key, and
 * removal either clears the whole table or only the rows holding one type value.
 */
package app.news.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.FollowNews

@Dao
interface FollowNewsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFollowNews(news: List<FollowNews>)

    @Query("delete from follow_news")
    suspend fun deleteAllFollowNews()

    @Query("delete from follow_news where type = :type")
    suspend fun deleteFollowNewsByType(type: Int)
}
