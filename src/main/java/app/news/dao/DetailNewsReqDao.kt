/*
 * Records detail-news requests in detailNewsReqRecords: the single insert returns the SQLite row
 * id of the new record, the update rewrites the result string of a record found by id, and the
 * bulk insert replaces rows that collide on a key.
 */
package app.news.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.DetailNewsReqRecord

@Dao
interface DetailNewsReqDao {
    @Query("INSERT INTO detailNewsReqRecords (newsId, reqTs, result) VALUES (:newsId, :reqTs, :result)")
    suspend fun insertDetailNewsReq(newsId: Long, reqTs: Long, result: String): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDetailNewsReqs(list: List<DetailNewsReqRecord>)

    @Query("UPDATE detailNewsReqRecords SET result = :newResult WHERE id = :id")
    suspend fun updateDetailNewsReq(id: Long, newResult: String)
}
