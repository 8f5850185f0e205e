package newsdetail

import com.telrenia.android.localnews.model.News

suspend fun NewsDetailViewModel.getNewsById(newsId: Long) {
    // The detail page passes the stored row's own id (intent_key_news_auto_id), not its news_id.
    val news = repository.db.newsDao().getNewsByRowId(newsId)
    if (news != null) {
        detailNews.postValue(news)
    } else {
        // A missing item still posts an empty News, so observers always get a value.
        detailNews.postValue(News())
    }
}
