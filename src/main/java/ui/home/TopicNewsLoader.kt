/*
 * Reads the cached topic news from the database, wraps each item, and fills the shared
 * NewsLiveData with loadKey 2. It then sets isTopicLoaded and posts the result to localNewsData.
 */
package ui.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

class TopicNewsLoader(
    private val viewModel: NewsViewModel,
    private val liveData: NewsLiveData
) {
    fun load() {
        val news = viewModel.repository.db.newsDao().topicCacheNews()
        val result = news.map {
            NewsModel.CommonNewsItem(it)
        }
        liveData.loadKey = 2
        // noNetWork is set whenever the cache has no topic news.
        liveData.noNetWork = result.isEmpty()
        liveData.news = result
        viewModel.isTopicLoaded = true
        viewModel.localNewsData.postValue(liveData)
    }
}
