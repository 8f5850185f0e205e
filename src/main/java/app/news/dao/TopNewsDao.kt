/*
 * Suspending insert, read and two removal operations on TopNews rows; the list returned by the
 * read may hold null entries.
 */
package app.news.dao

import com.telrenia.android.localnews.model.TopNews

interface TopNewsDao {

    suspend fun insertTopNews(news: MutableList<TopNews>)

    suspend fun getTopNews(): List<TopNews?>

    suspend fun clearTopNews()

    suspend fun deleteTopNews()
}
