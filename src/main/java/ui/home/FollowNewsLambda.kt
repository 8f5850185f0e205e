/*
 * Reads the followed news cached in the local database, wraps each entry as a common news item,
 * fills the given live-data object and posts it through the view model's hot-word page data.
 */
package ui.home

import app.news.util.CrashReporter
import com.google.android.material.datepicker.f_2
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

class FollowNewsLambda(private val viewModel: NewsViewModel, private val liveData: NewsLiveData) {

    fun invoke() {
        val repository = viewModel.repository
        val cacheNews = try {
            repository.db.newsDao().getFollowCacheNews()
        } catch (e: Throwable) {
            f_2.c(CrashReporter.instance, "getFollowCacheNews", e)
        }
        val list = cacheNews.map {
            NewsModel.CommonNewsItem(it)
        }
        liveData.loadKey = 2
        // An empty cache list marks the result as having no network.
        liveData.noNetWork = list.isEmpty()
        liveData.news = list
        // The next loadRecommendNews goes to the network again.
        viewModel.localNewsFirstLoad = true
        viewModel.hotWordPageData.postValue(liveData)
    }

}
