/*
 * Loads the for-you feed, where type 0 is the first page. Page 0 clears recommendation state and
 * refetches detail and local data once the cache window has passed or the city has changed. The
 * request then runs through the shared executor with exponential backoff. A success appends the
 * page to forYouGroupNews and posts the whole accumulated list to loadEarth. A failure either
 * relaunches the retry or falls back to loadFeedNews. Anything thrown in the body is logged to
 * CrashReporter.
 */
package ui.home

import androidx.lifecycle.viewModelScope
import zd.ApiServiceHolder
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location2.CityLocator
import app.news.util.CrashReporter
import java.util.concurrent.CancellationException

suspend fun NewsViewModel.forYouNews(type: Int) {
    try {
        if (type == 0) {
            recommendFirstList.clear()
            pureLocalWeatherNews = null
            val currentLocation = CityLocator.cityAndState
            if (currentLocation != currentLocationName) {
                // Zeroing lastRequestTime makes now minus lastRequestTime far larger than 600000
                // ms, so a city change always forces the refetch below.
                lastRequestTime = 0
                currentLocationName = currentLocation
            }
            val now = System.currentTimeMillis()
            // Cached data is reused for ten minutes while both lists are filled
            val hasCachedData =
                (now - lastRequestTime <= 10 * 60 * 1000) && !forYouGroupNews.isNullOrEmpty() && !localNewsTopics.isNullOrEmpty()
            if (!hasCachedData) {
                lastRequestTime = System.currentTimeMillis()
                getDetailData(isFirst = true)
                getLocalData()
            }
            // The first page starts the list again, cached or not, so it is not appended twice.
            forYouGroupNews.clear()
        }
        recommendFirstList.size
        val result = NewsLiveData(ArrayList(), type)
        val executor = ApiServiceHolder.executor
        val flow = executor.requestFlow { fetchForUserNews(ForyouNewsReq(currentLocationName, type, currentTopic)) }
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
                if (forYouLoadFailedCount < 3) {
                    // Under three failures the same page type is retried from the IO dispatcher.
                    // This callback only reads forYouLoadFailedCount here and does not raise it.
                    viewModelScope.launch(Dispatchers.IO) { retryGetForYouNews(type) }
                } else {
                    // After the third failure the count resets. Only page 0 is flagged as offline,
                    // and then loadFeedNews fills the same result object.
                    forYouLoadFailedCount = 0
                    if (type == 0) {
                        result.notifyNoNetwork = true
                        result.noNetWork = true
                    }
                    viewModelScope.launch(Dispatchers.IO) { loadFeedNews(result) }
                }
            }
        ) { response ->
            forYouLoadFailedCount = 0
            // The response token is stored in forYouNextKey. A null list counts as empty, so the
            // accumulated list is still posted.
            forYouNextKey = response.token
            val newNews = response.list.orEmpty()
            forYouGroupNews.addAll(newNews)
            // The posted list is the whole accumulation, not just this page. For example, page 0
            // with 10 items posts 10, and a following page with 10 more posts 20.
            result.news = forYouGroupNews.map { newsItem ->
                NewsModel.CommonNewsItem(newsItem)
            }
            loadEarth.postValue(result)
        }
    } catch (e: Throwable) {
        CrashReporter.logError("forYouNews", e)
    }
}
