/*
 * Stores one SelbeRel row per news id. Rows are removed by news id or all at once, and looked up
 * by news id. They are written with REPLACE, so a row sharing a key is overwritten. insertOrUpdate
 * adds a row only when the lookup finds none, and it runs that check under a shared lock.
 */
package app.news.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.SelbeRel
import kotlinx.coroutines.sync.withLock
import app.news.util.CrashReporter

@Dao
interface SelbeRelDao {

    @Query("delete from SelbeRel where newsId = :newsId")
    suspend fun deleteSelbeRel(newsId: Long)

    @Query("delete from SelbeRel")
    suspend fun deleteAllSelbeRel()

    @Query("delete FROM SelbeRel")
    suspend fun clearSelbeRel()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSelbeRel(newss: SelbeRel)

    @Query("select * from SelbeRel where newsId = :newsId")
    suspend fun getSelbeRelById(newsId: Long): SelbeRel?

    /**
     * 仅在本地不存在该新闻时插入，避免重复插入；异常只记录不抛出
     */
    @Transaction
    suspend fun insertOrUpdate(selbeRel: SelbeRel) {
        try {
            // Holding NewsDb.mutex across the lookup and the insert stops another caller using the
            // same lock from inserting the same newsId in between.
            NewsDb.mutex.withLock {
                val match = getSelbeRelById(selbeRel.newsId)
                if (match == null) {
                    // 没找到，直接插入新数据
                    insertSelbeRel(selbeRel)
                }
            }
        } catch (e: Throwable) {
            // Any failure in the lookup or the insert is logged and swallowed, so the caller gets
            // no signal that nothing was stored.
            CrashReporter.logError("insertOrUpdate", e)
        }
    }

    /**
     * REPLACE deletes a row sharing the primary key and then inserts the given one, so this call
     * both updates and creates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSelbeRel(offlineNewss: SelbeRel)
}
