/*
 * Paging source factory returning the DAO's news source filtered by mediaId; Pager calls it again
 * after each invalidation.
 */
package app.news.db

import androidx.paging.PagingSource
import com.telrenia.android.localnews.model.News

class MediaIdQuery(private val repository: DbNewsRepository, val mediaId: Int) :
    () -> PagingSource<Int, News> {
    override fun invoke(): PagingSource<Int, News> {
        return repository.db.newsDao().getNewsPagingSource(mediaId)
    }
}
