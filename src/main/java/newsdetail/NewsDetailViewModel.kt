/*
 * Loads and prepares the lists for a news detail screen and publishes them through LiveData
 * fields. Each loader runs on a coroutine on the IO dispatcher or is called from one, which is why
 * results are published with postValue. loadContinueReadNews is the entry point: on a first try it
 * fills hotNewsList and topicNewsList, then builds the continue-reading list and records its ids
 * in readNewsIds. processDetailResponse uses readNewsIds to drop recommendations already in that
 * list, so the filter only has an effect once loadContinueReadNews has run. Hot-news paging state
 * is kept in nextToken and hotNewsList, and topic state in count, maxCreateTime and topicNewsList.
 */
package newsdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.DetailNewsReqRecord
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.req.HotNewsReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.RecommendNewsReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import zd.ApiServiceHolder
import app.news.util.DateHelper
import app.kotlin.internal.AppUtils
import app.prefs.MMKVNewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import ui.home.FollowViewModel

class NewsDetailViewModel : FollowViewModel() {

    val continueReadNews = MutableLiveData<List<News>>()
    val detailNewsList = MutableLiveData<List<News>>()
    val badgeCount = MutableLiveData<Int>()
    val pageCount = MutableLiveData<Int>()
    val detailNews = MutableLiveData<News>()
    val fullContentNews = MutableLiveData<News>()
    val topNews = MutableLiveData<News>()
    private val mmkvNewsRepository = MMKVNewsRepository()
    /**
     * Paging token for hot news. It is reset to empty on a first load and replaced after each
     * successful page, becoming empty when the response has no token, which stops the recursion in
     * loadHotNews.
     */
    var nextToken = ""
    /**
     * Holds at most eight accepted hot items, followed by one empty News() when a load finishes on
     * a non-empty page.
     */
    var hotNewsList = arrayListOf<News>()
    val topicNewsList = arrayListOf<News>()
    var count = 0
    var maxCreateTime: Long = 0L
    /**
     * Ids of the current continue-reading list. Each loadContinueReadNews run clears and refills
     * it before posting.
     */
    val readNewsIds = arrayListOf<Long>()

    fun loadContinueReadNews(news: News, lastDeliverTime: Long, firstTry: Boolean, path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // 首次点击则加载 hot news
            if (firstTry) {
                // These suspend calls finish in the same coroutine before the continue-read query,
                // so both lists are filled by the time continueReadNews is posted.
                loadHotNews(true, news)
                loadTopicNews()
            }
            readNewsIds.clear()
            // With a lastDeliverTime of 0 only the local-first query is used. Otherwise its
            // results come first and the second query's results follow, with no de-duplication
            // between them.
            if (lastDeliverTime != 0L) {
                val result = arrayListOf<News>().apply {
                    addAll(
                        repository.getContinueReadNewsLocalFirst(
                            news, path
                        )
                    )
                    addAll(
                        repository.getContinueReadNewsDetailSecond(
                            news, lastDeliverTime = lastDeliverTime, path
                        )
                    )
                }
                result.forEach { readNewsIds.add(it.newsId) }
                continueReadNews.postValue(result)
            } else {
                val result = repository.getContinueReadNewsLocalFirst(news, path)
                result.forEach {
                    readNewsIds.add(it.newsId)
                }
                continueReadNews.postValue(result)
            }
        }
    }

    fun loadFullContent(newsId: Long, needInsert: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // On success the response's news has its content set and is stored, as an insert or an
            // update depending on needInsert, before it is posted.
            ApiServiceHolder.collectRequest(flow = ApiServiceHolder.requestFlow {
                fetchNewsInfo(FullNewsReq(newsId))
            }, retryPolicy = RetryPolicy(
                true, errorFilter = object : ErrorFilter {
                    // Only CancellationException is reported to the retry policy as retryable.
                    override fun shouldRetry(e: Throwable): Boolean =
                        e is CancellationException
                }),
                onError = {
                    fullContentNews.postValue(null)
                }) {
                val news = it.news
                news?.detailNewsSetContent()
                // A response that carries no news posts nothing, whereas the error path posts
                // null.
                if (news != null) {
                    if (needInsert) {
                        repository.insertUpdateNews(news)
                    } else {
                        repository.updateNewsFullContent(news)
                    }
                    fullContentNews.postValue(news)
                }
            }
        }
    }

    /**
     * Fetches one page per call using nextToken and calls itself with isFirst false until eight
     * items are accepted or the token runs out. Example: if a first page yields 5 accepted items
     * and a token, a second page is fetched, and it stops adding items once the list holds 8.
     */
    suspend fun loadHotNews(isFirst: Boolean, news: News) {
        if (isFirst) {
            nextToken = ""
            hotNewsList.clear()
        }
        val result = ApiServiceHolder.fetchWithDefaults {
            it.fetchHotNews(HotNewsReq(nextToken))
        }
        val hotNews = (result.data)?.data?.list
        // An error or an empty page returns here without the trailing placeholder and leaves
        // nextToken unchanged.
        if (result.error != null || hotNews.isNullOrEmpty()) return
        nextToken = (result.data?.data)?.token ?: ""
        hotNews.forEach {
            // Items are tagged with type "top" and with newsType taken from mediaId before they
            // are stored. The same pair is then used to read the stored copy back.
            it.newsType = it.mediaId.toString()
            it.type = "top"
            // Items are stored and looked up only while fewer than eight are kept. Later items on
            // the page are tagged but not stored.
            if (hotNewsList.size < 8) {
                repository.insertUpdateNews(it)
                val resultNews = repository.getNewsByPrecise(it.newsId, it.type, it.newsType)
                // Keeps only stored copies that are unread, have duplicateShow 0 and are not the
                // news being viewed.
                if (resultNews != null && resultNews.isRead == 0 && resultNews.duplicateShow == 0 && news.newsId != resultNews.newsId) {
                    hotNewsList.add(resultNews)
                }
            }
        }
        // After a recursive call the outer call returns here, so the placeholder is added only
        // once, by the innermost call.
        if (hotNewsList.size < 8 && !nextToken.isNullOrEmpty()) {
            loadHotNews(false, news)
            return
        }
        hotNewsList.add(News())
    }

    suspend fun loadTopicNews() {
        // 如果不是同一天, 重置Toptic的点击数量
        if (!DateHelper.formatDate(System.currentTimeMillis())
                .equals(AppUtils.getString("key_get_topic_news_date"))
        ) {
            // When the stored date differs from today's formatted date, the daily count is set to
            // 0 and today's date is saved.
            AppUtils.putInt("key_get_topic_news_total_count", 0)
            AppUtils.putString("key_get_topic_news_date", DateHelper.formatDate(System.currentTimeMillis()))
        }
        val topicId = AppUtils.getString("key_topic_id")
        val result = ApiServiceHolder.fetchWithDefaults {
            GetTopicCoroutine()(it)
        }
        val topicResponse: BaseResponse<PageResponse<News>>? = result.data
        if (result.error == null && topicResponse != null) {
            val response = topicResponse.data
            val topicNews = response?.list
            // 服务器返回的topicId与本地不同时重置点击状态
            val serverTopicId: String? = response?.topicId
            // A server topic id that differs from the stored one clears the clicked flag and saves
            // the new id. A null server id still clears the flag but saves nothing.
            if (topicId != serverTopicId) {
                // Each MMKV write has its own try block, so a failure in one write does not skip
                // the others or the rest of the method.
                try {
                    MMKV.defaultMMKV().putBoolean("key_topic_news_clicked", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    serverTopicId?.let { MMKV.defaultMMKV().putString("key_topic_id", it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            maxCreateTime = response?.maxCreateTime ?: 0L
            count = response?.count ?: 0
            val today = DateHelper.formatDate(System.currentTimeMillis())
            try {
                MMKV.defaultMMKV().putString("key_get_topic_news_date", today)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The list and the counters change only on success. An error or a null response leaves
            // the previous values in place.
            topicNewsList.clear()
            if (!topicNews.isNullOrEmpty()) {
                topicNewsList.addAll(topicNews)
            }
        }

    }

    suspend fun getRecommendFromNet(
        reqData: RecommendNewsReq,
        clickNews: News,
        nid: String,
        fromSource: String?
    ) {
        // pageKey stays advanced even if the request fails, so the next call asks for the page
        // after it.
        reqData.pageKey = reqData.pageKey + 1
        ApiServiceHolder.collectRequest(flow = ApiServiceHolder.requestFlow {
            fetchRecommendNews(reqData)
        }) {
            // A null fromSource becomes an empty string. nid is passed on as the tag, which
            // handleDetailResponse ignores.
            handleDetailResponse(it, clickNews, fromSource ?: "", nid)
        }
    }

    suspend fun processDetailResponse(newsRecommendResp: PageResponse<News>, clickNews: News, fromSource: String, first_data: News?) {
        val data: PageResponse<News> = newsRecommendResp
        val news = data.list
        val listOfClickNewsIds: ArrayList<DetailNewsReqRecord>? = if (news != null) {
            // 过滤和浏览记录重复的资讯
            val filterList = ArrayList<News>()
            news.forEach { news ->
                if (!readNewsIds.contains(news.newsId)) {
                    filterList.add(news)
                }
            }

            val clickNewsIds = ArrayList<DetailNewsReqRecord>(filterList.size)
            filterList.forEach { news ->
                news.type = fromSource
                // Items with pushGroup 4 get newsType "hot_comment"; all other items get their
                // mediaId as a string.
                if (news.pushGroup == 4) {
                    news.newsType = "hot_comment"
                } else {
                    news.newsType = news.mediaId.toString()
                }
                repository.insertUpdateNews(news)
                // Each stored item gets a record that links its id to the clicked news id and the
                // source.
                clickNewsIds.add(
                    DetailNewsReqRecord(
                        news.newsId, clickNews.newsId, fromSource
                    )
                )
            }
            clickNewsIds
        } else {
            null
        }
        // A page without a list skips the recording step, but the local query below still runs, so
        // the screen is refreshed from stored data.
        if (listOfClickNewsIds != null) {
            repository.insertContinueNewsRecord(listOfClickNewsIds)
        }
        val allResult = repository.getContinueReadNewsDetailSelf(
            clickNews, clickNews.newsId, fromSource = fromSource
        )
        // 继续阅读的列表需要把热评去掉
        val hotCommentNewsList = allResult.filter {
            it.pushGroup != 4
        }
        val localResult = ArrayList(hotCommentNewsList)
        // 表示当前页面是这个资讯，那么热评我也要显示出来
        if (first_data != null) {
            /**
             * 如果继续阅读是热评，那么继续阅读后面需要在把热评新闻加入其中
             */
            val filterTemp = repository.getHotCommentNews(first_data.newsId)
            // The hot-comment item is put in front only when the list is non-empty and its first
            // item is not that same news.
            if (filterTemp != null && localResult.isNotEmpty()) {
                try {
                    if (localResult.first().pushGroup != 4 && localResult.first().newsId != filterTemp.newsId) {
                        localResult.add(0, filterTemp)
                    }
                } catch (e: NoSuchElementException) {
                    e.printStackTrace()
                }
            }
        }
        // The posted list is built from the local query, not from the network page, so it includes
        // earlier stored records.
        detailNewsList.postValue(localResult)
    }

    /**
     * Requests the next page of recommendations for [news]; GetRecommendFromNetCoroutine stores
     * it, and asks again while the cache is short and the server has more.
     */
    suspend fun requestRecommendNews(reqData: RecommendNewsReq, news: News, type: String?, keyWord: String?) {
        // As in getRecommendFromNet, a pageKey of 0 requests page 1 and each call advances one page.
        reqData.pageKey = reqData.pageKey + 1
        // Each response is handed to a new GetRecommendFromNetCoroutine, built with this view
        // model, the news, empty strings for a null type or keyWord, and the same reqData.
        ApiServiceHolder.collectRequest(flow = ApiServiceHolder.requestFlow {
            fetchRecommendNews(reqData)
        }) {
            GetRecommendFromNetCoroutine(this, news, type ?: "", keyWord ?: "", reqData)(it)
        }
    }

    /**
     * Passes null as first_data, so the hot-comment insertion in processDetailResponse never runs
     * on this path.
     */
    suspend fun handleDetailResponse(newsRecommendResp: PageResponse<News>, clickNews: News, fromSource: String, tag: String?) {
        processDetailResponse(newsRecommendResp, clickNews, fromSource, null)
    }
}
