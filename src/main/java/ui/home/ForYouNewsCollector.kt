/*
 * Reads the first page of cached for-you news from the database, wraps each item as a
 * CommonNewsItem, fills the shared NewsLiveData, and posts it through checkUpdate.
 */
package ui.home

import app.news.util.CrashReporter
import com.google.android.material.datepicker.f_2
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

class ForYouNewsCollector(
    private val viewModel: NewsViewModel,
    private val liveData: NewsLiveData
) {
    /**
     * Load foryou news data
     */
    suspend fun collect() {
        val repository = viewModel.repository
        // A failed cache query is handed to the error helper, whose result is used instead
        val news: Iterable<News> = try {
            repository.db.newsDao().getFirstPageForyouNews()
        } catch (e: Throwable) {
            f_2.c(CrashReporter, "getForyouCacheNews", e)
        }
        val newsModels = news.map { item ->
            NewsModel.CommonNewsItem(item)
        }
        liveData.loadKey = 2
        // noNetWork depends only on whether any items were wrapped, e.g. zero cached rows sets it
        // true.
        liveData.noNetWork = newsModels.isEmpty()
        liveData.news = newsModels
        // Set before the post, so checkUpdate observers already see loadHeadLinesNews as true.
        viewModel.loadHeadLinesNews = true
        viewModel.checkUpdate.postValue(liveData)
    }
}
