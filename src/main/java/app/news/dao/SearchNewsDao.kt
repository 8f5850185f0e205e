/*
 * Suspending insert and clear operations on stored SearchNews rows, left for an implementation to
 * supply.
 */
package app.news.dao

import com.telrenia.android.localnews.model.SearchNews

interface SearchNewsDao {

    suspend fun insertSearchNews(news: MutableList<SearchNews>)

    suspend fun clearSearchNews()
}
