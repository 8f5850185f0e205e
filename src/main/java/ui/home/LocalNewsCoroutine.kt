/*
 * Loads a page of local news, where type 0 is the first page, and posts it to loadEarth. Page 0
 * refreshes weather from MMKV and always queries the server. Later pages query only while the
 * previous response carried a non-empty token; otherwise they post the stored news table. Returned
 * ids and items are written to newsDb, and the first unseen item raises a NewLocalNewsEvent. The
 * page is then read back from the DAO, so the posted list comes from the database rather than
 * straight from the response. Failures retry under three attempts, then fall back to weather or
 * local DB content.
 */
package ui.home

import androidx.lifecycle.viewModelScope
import zd.ApiServiceHolder
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.model.LocalNews
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.LocalNewsReq
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location2.CityLocator
import app.news.util.CrashReporter
import app.prefs.MmkvWeatherRepository
import java.util.concurrent.CancellationException

suspend fun NewsViewModel.localNews(type: Int) {
    try {
        if (type == 0) {
            // Setting the flag on page 0 guarantees the network branch runs for the first page
            // whatever the previous response left behind.
            localNewsQueryCompleted = true
            localWeatherList.clear()
            localWeatherNews = MmkvWeatherRepository.getCurrentWeather()
            localWeatherList = MmkvWeatherRepository.getNextWeather()
        }
        val result = NewsLiveData(ArrayList(), type)
        // For later pages this flag holds whether the last response had a non-empty token. With an
        // empty token no request is made and the stored table is posted instead.
        if (localNewsQueryCompleted) {
            val currentLocation = CityLocator.cityAndState
            val executor = ApiServiceHolder.executor
            val flow =
                executor.requestFlow { fetchLocalNews(LocalNewsReq(currentLocation, type, localNewsTopicId)) }
            executor.collectRequest(
                flow,
                retry = RetryPolicy(
                    useExponentialBackoff = true,
                    filter = object : ErrorFilter {
                        override fun shouldRetry(e: Throwable): Boolean {
                            return e is CancellationException
                        }
                    }
                ),
                onError = {
                    if (localNewsLoadFailedCount < 3) {
                        // Under three failures the same page type is retried on the IO dispatcher.
                        // The counter is only read here.
                        viewModelScope.launch(Dispatchers.IO) { retryGetLocalNews(type) }
                    } else {
                        localNewsLoadFailedCount = 0
                        // After the third failure the count resets. Page 0 is flagged as offline
                        // and filled by loadWeatherNews, while later pages are filled from
                        // loadFromLocalDb.
                        if (type == 0) {
                            result.notifyNoNetwork = true
                            result.noNetWork = true
                            viewModelScope.launch(Dispatchers.IO) { loadWeatherNews(result) }
                        } else {
                            viewModelScope.launch(Dispatchers.IO) { loadFromLocalDb(result) }
                        }
                    }
                }
            ) {
                // The token becomes both the topic id sent with the next request and the signal
                // for whether more pages exist.
                localNewsTopicId = it.token
                localNewsLoadFailedCount = 0
                localNewsQueryCompleted = it.token.length > 0
                val listNewsId = it.list
                if (listNewsId.isNullOrEmpty()) {
                    if (localNewsQueryCompleted) {
                        // An empty list with a non-empty token hands off to requestLocalNews with
                        // the same type, and nothing is posted from this call.
                        requestLocalNews(type)
                    } else {
                        // An empty list with an empty token ends paging, so whatever getNewsDb
                        // returns is posted.
                        val newsData = newsDb.getNewsDb()
                        result.news = newsData.map { newsItem ->
                            NewsModel.CommonNewsItem(newsItem)
                        }
                        loadEarth.postValue(result)
                    }
                } else {
                    if (type == 0) {
                        // Only page 0 clears the common table, so later pages add to what earlier
                        // pages stored.
                        newsDb.clearCommonTable()
                    }
                    val localNewsIdList = listNewsId.map { localNewsId ->
                        LocalNews(localNewsId.newsId)
                    }
                    newsDb.insertLocalNews(localNewsIdList)
                    listNewsId.forEach { item ->
                        // Announce new local news once, when the first unknown item shows up
                        if (checkNewLocalNews) {
                            // The lookup must come before this item's upsertWithFallback, or the
                            // item would always be found and never count as new.
                            val localNews = newsDb.queryNewsByIdSync(item.newsId)
                            if (localNews == null) {
                                EventBusHolder.get()
                                    ?.post(NewLocalNewsEvent::class.java.name, NewLocalNewsEvent(0))
                                checkNewLocalNews = false
                            }
                        }
                        // Each item is tagged with the locator's news type and "local" before
                        // being stored.
                        item.newsType = CityLocator.getNewsType()
                        item.type = "local"
                        newsDb.upsertWithFallback(item)
                    }
                    // The flag is cleared after the loop even when every item was already stored,
                    // so later batches skip the lookup until the flag is set again.
                    if (checkNewLocalNews) {
                        checkNewLocalNews = false
                    }
                    // Page 0 reads the first pager query and every other type reads the second. A
                    // query failure is logged and treated as an empty list.
                    val newsData = try {
                        if (type == 0) {
                            newsDb.database.newsDao().queryLocalNewsFirstPager()
                        } else {
                            newsDb.database.newsDao().queryLocalNewsSecondPager()
                        }
                    } catch (error: Throwable) {
                        error.toString()
                        CrashReporter.logError("getLocalNews2", error)
                        emptyList()
                    }
                    result.news = newsData.map { newsItem ->
                        NewsModel.CommonNewsItem(newsItem)
                    }.apply {
                        // On a non-empty list the final item is marked last. On an empty list
                        // last() throws, the exception is printed, and the empty list is still
                        // posted.
                        try {
                            last().news.last = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    loadEarth.postValue(result)
                }
            }
        } else {
            val newsData = newsDb.getNewsDb()
            result.news = newsData.map { newsItem ->
                NewsModel.CommonNewsItem(newsItem)
            }
            loadEarth.postValue(result)
        }
    } catch (throwable: Throwable) {
        // Cancellation is rethrown so the coroutine stops. Any other failure is logged, and an
        // empty result for this page type is posted so observers still receive a value.
        if (throwable is CancellationException) throw throwable
        throwable.toString()
        CrashReporter.logError("getLocalNews", throwable)
        loadEarth.postValue(NewsLiveData(ArrayList(), type))
    }
}
