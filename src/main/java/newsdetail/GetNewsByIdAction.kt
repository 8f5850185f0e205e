/*
 * Posts the stored news for an id to detailNews, or an empty News when none exists.
 */
package newsdetail

import com.telrenia.android.localnews.model.News

suspend fun NewsDetailViewModel.getNewsById(newsId: Long) {
    val news = repository.getNewsById(newsId)
    if (news != null) {
        detailNews.postValue(news)
    } else {
        detailNews.postValue(News())
    }
}
