/*
 * Reads the cached headline news from the database and wraps each item for display. It fills the
 * shared NewsLiveData with loadKey 2, marks the view model's topNews flag and posts the result to
 * headLinesData.
 */
package ui.home

import app.news.util.CrashReporter
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

class HeadlinesNewsLoader(
    private val viewModel: NewsViewModel,
    private val liveData: NewsLiveData
) {
    fun load() {
        val newsList = try {
            viewModel.repository.db.newsDao().getHeadlinesNews()
        } catch (e: Throwable) {
            // The value of this call becomes newsList in the failure case.
            com.google.android.material.datepicker.f_2.c(CrashReporter, "getHeadlinesCacheNews", e)
        }
        val result = newsList.map {
            NewsModel.CommonNewsItem(it)
        }
        liveData.loadKey = 2
        // noNetWork is true exactly when no cached headlines came back.
        liveData.noNetWork = result.isEmpty()
        liveData.news = result
        viewModel.topNews = true
        viewModel.headLinesData.postValue(liveData)
    }
}
