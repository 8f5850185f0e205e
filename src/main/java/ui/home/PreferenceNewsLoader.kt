/*
 * Loads cached preference news for one category from the local database and publishes it. load
 * reads the cache entries, collects their news ids and fetches those news items. It then wraps
 * each item as a CommonNewsItem and posts the filled liveData.
 */
package ui.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.NewsCategory

class PreferenceNewsLoader(
    private val viewModel: NewsViewModel,
    private val category: NewsCategory,
    private val liveData: NewsLiveData
) {
    suspend fun load() {
        val preferenceCacheList = viewModel.dbNewsRepository.getPreferenceNewsCache(category.id)
        val newsIds = preferenceCacheList.mapTo(ArrayList()) { it.newsId }
        val preferenceList = viewModel.dbNewsRepository.getPreferenceSingleNews(category.id.toString(), newsIds)
        val commonNewsItems = preferenceList.mapTo(ArrayList()) {
            NewsModel.CommonNewsItem(it)
        }
        liveData.loadKey = 2
        // With no cached items, noNetWork becomes true and news is an empty list.
        liveData.noNetWork = commonNewsItems.isEmpty()
        liveData.news = commonNewsItems
        // hasLoaded is set before posting, so it is already true when observers receive the data.
        viewModel.hasLoaded = true
        viewModel.loadCategoryNews.postValue(liveData)
    }
}
