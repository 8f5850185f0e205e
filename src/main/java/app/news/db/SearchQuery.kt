/*
 * Paging source factory for media search. The query is trimmed first, so "  news " and "news" run
 * the same lookup.
 */
package app.news.db

import androidx.paging.PagingSource
import com.telrenia.android.localnews.model.NewsMedia

class SearchQuery(private val repository: DbNewsRepository, val query: String) :
    () -> PagingSource<Int, NewsMedia> {
    override fun invoke(): PagingSource<Int, NewsMedia> {
        return repository.db.newsMediaDao().getNewsMediaPagingSource(query.trim())
    }
}
