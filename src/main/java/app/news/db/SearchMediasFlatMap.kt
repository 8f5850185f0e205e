/*
 * Builds a Pager over media search results and forwards its pages into the caller's collector.
 */
package app.news.db

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.telrenia.android.localnews.model.NewsMedia
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SearchMediasFlatMap(
    val pageSize: Int,
    val repository: DbNewsRepository
) {
    suspend fun FlowCollector<PagingData<NewsMedia>>.emitSearch(query: String) {
        // With a pageSize of 20, the first load asks for 40 items and later loads ask for 20.
        val paging = Pager(
            PagingConfig(pageSize, initialLoadSize = pageSize * 2),
            pagingSourceFactory = SearchQuery(repository, query)
        )
        emitAll(paging.flow)
    }
}
