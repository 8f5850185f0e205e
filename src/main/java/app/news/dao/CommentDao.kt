/*
 * Room access to the comment table: every read is scoped to one item id, optionally narrowed to a
 * single user or to a window of rows, and each insert writes one comment, replacing any row it
 * collides with on a key.
 */
package app.news.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.CommentRecord

@Dao
interface CommentDao {
    @Query("SELECT * FROM comment WHERE userId = :userId AND itemId = :itemId")
    suspend fun getCommentsByUser(userId: Long, itemId: Long): List<CommentRecord>

    @Query("SELECT * FROM comment WHERE itemId = :itemId")
    suspend fun getCommentsByNewsId(itemId: Long): List<CommentRecord>

    /**
     * The window skips offset rows and returns up to limit; offset 40 with limit 20 yields the
     * 41st to 60th matching rows.
     */
    @Query("SELECT * FROM comment WHERE itemId = :itemId LIMIT :limit OFFSET :offset")
    suspend fun getCommentsByPage(itemId: Long, offset: Long, limit: Long): List<CommentRecord>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertComment(comment: CommentRecord)
}
