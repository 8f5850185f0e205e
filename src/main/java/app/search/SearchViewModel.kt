/*
 * Holds the search screen's state and runs keyword searches page by page using a server token. A
 * refresh resets the token. Each success stores the next token, and an empty token stops further
 * pages until the next refresh. Results are written through the inherited repository, read back
 * from its database by keyword, and posted as searchResults. submitRecommend separately posts
 * whether a media recommendation request succeeded.
 */
package app.search

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import app.prefs.MMKVNewsRepository
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.SearchNews
import com.telrenia.android.localnews.network.req.RecommendMediaReq
import com.telrenia.android.localnews.network.req.SearchNewsInfoReq
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zd.ApiServiceHolder
import kotlinx.coroutines.flow.MutableStateFlow
import ui.home.FollowViewModel

class SearchViewModel : FollowViewModel() {

    val historyRepository = MMKVNewsRepository()

    val searchHistory = MutableLiveData<List<String>>()

    val selectedKey = MutableLiveData<String>()

    val searchQuery = MutableStateFlow("")

    /** True while a refresh search runs; SearchFragment's spinner follows isRefreshLoading. */
    val loading = MutableLiveData<Boolean>()

    /** Whether the last recommended media was submitted. */
    val submitResult = MutableLiveData<Boolean>()

    /**
     * Set to true before a refresh is launched and back to false once that request finishes; loads
     * of later pages leave it untouched.
     */
    var isRefreshLoading = false

    /** Set by SearchFragment once a result has been shown since the last refresh. */
    var hasRefreshed = false

    /** Whether the last load of a further page failed. */
    var loadMoreError = false

    /**
     * Keyword of the last search that got past the hasMore check; retry reuses it.
     */
    private var lastKey = ""

    val searchResults: MutableLiveData<NewsLiveData> = MutableLiveData<NewsLiveData>()

    /**
     * hasMore and token carry paging state between calls, and both are written from inside the IO
     * coroutine.
     */
    private var hasMore = true
    private var token = ""


    fun selectKey(key: String) {
        selectedKey.value = key
    }

    /**
     * A null or empty id posts false at once and sends no request; otherwise the request's outcome
     * is posted as true or false.
     */
    fun submitRecommend(mediaId: String?) {
        if (TextUtils.isEmpty(mediaId)) {
            submitResult.postValue(false)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val flow = ApiServiceHolder.requestFlow {
                    fetchRecommendMedia(RecommendMediaReq(mediaId!!))
                }
                ApiServiceHolder.collectRequest(
                    flow,
                    RetryPolicy(true, SubmitCancelFilter()),
                    onError = {
                        submitResult.postValue(false)
                    },
                    onSuccess = {
                        submitResult.postValue(true)
                    }
                )
            }
        }
    }

    fun searchNews(searchKey: String, refresh: Boolean) {
        if (refresh) {
            token = ""
            hasMore = true
        }
        // Only a non-refresh call can stop here, because a refresh has just reset hasMore to true.
        if (!hasMore) {
            return
        }
        lastKey = searchKey
        if (refresh) {
            isRefreshLoading = true
            loading.postValue(true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            val newsData = NewsLiveData(mutableListOf(), 0)
            // The token is read when the request is built, so each page continues from the last one
            val flow = ApiServiceHolder.requestFlow {
                searchNewsInfo(SearchNewsInfoReq(searchKey, token))
            }
            ApiServiceHolder.collectRequest(
                flow,
                RetryPolicy(true, CancellationFilter()),
                onError = {
                    loadMoreError = !refresh
                    newsData.news = mutableListOf()
                    searchResults.postValue(newsData)
                },
                onSuccess = {
                    loadMoreError = false
                    token = it.token
                    hasMore = !TextUtils.isEmpty(token)
                    if (it.list.isNullOrEmpty()) {
                        newsData.news = mutableListOf()
                    } else {
                        // Stored search rows are cleared only when a refresh returns a non-empty
                        // list, so an empty refresh response leaves earlier rows in place.
                        if (refresh) {
                            repository.clearSearch()
                        }
                        val searchNews = mutableListOf<SearchNews>()
                        it.list.forEach {
                            it.type = "search"
                            it.newsType = it.mediaId.toString()
                            repository.insertUpdateNews(it)
                            searchNews.add(SearchNews(it.newsId, searchKey, it.linkUrl))
                        }
                        repository.insertSearch(searchNews)
                    }
                    newsData.news = repository.db.newsDao()
                        .querySearchNews(searchKey)
                        .map {
                            NewsModel.SearchNewsItem(it)
                        }
                    searchResults.postValue(newsData)
                }
            )
            // Reached after collectRequest returns, on success and on error alike.
            if (refresh) {
                isRefreshLoading = false
                loading.postValue(false)
            }
        }
    }

    /** Runs the last search again from its first page. */
    fun retry() {
        searchNews(lastKey, true)
    }


    /**
     * shouldRetry returns true only for CancellationException.
     */
    class CancellationFilter : ErrorFilter {
        override fun shouldRetry(e: Throwable): Boolean {
            return e is CancellationException
        }
    }

    /**
     * Applies the same test as CancellationFilter and is used for the recommendation request.
     */
    class SubmitCancelFilter : ErrorFilter {
        override fun shouldRetry(e: Throwable): Boolean {
            return e is CancellationException
        }
    }

}
