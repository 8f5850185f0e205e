package ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ext.PairMediatorLiveData
import com.telrenia.android.localnews.model.ext.TripleMediatorLiveData
import com.telrenia.android.localnews.network.req.HotNewsReq
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import http.RequestConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import zd.ApiService
import app.kotlin.internal.AppUtils
import app.news.util.CrashReporter
import app.news.util.DateHelper

class NewsViewModel : BaseViewModel() {
    val headLinesData = MutableLiveData<NewsLiveData>()
    val firstNews = MutableLiveData<News>()
    val categoryNewsData = MutableLiveData<NewsLiveData>()
    val mediaListData = MutableLiveData<List<NewsMedia>>()
    val categoryListData = MutableLiveData<NewsLiveData>()
    val latestNews = MutableLiveData<News>()
    val weatherNewsData = MutableLiveData<NewsLiveData>()
    val hotWordPageData = MutableLiveData<NewsLiveData>()
    val followMediaData = MutableLiveData<NewsModel.FollowMediaItem>()
    val hotWordFollowPair =
        PairMediatorLiveData<NewsLiveData, NewsModel.FollowMediaItem>(hotWordPageData, followMediaData)
    val versionData = MutableLiveData<VersionResp>()
    val recommendNewsData = MutableLiveData<News>()
    val newsHistory = arrayListOf<Any?>()
    private var hotWordFirstLoad = true
    private var categoryFirstLoad = true

    private var headLinesFirstLoad = true
    private var categoryListFirstLoad = true
    private var lastHeadLinesTime = 0L
    var weatherList = arrayListOf<WeatherInfo>()
    var currentWeather: WeatherInfo? = null
    private var topPageCount = 0
    var hotPageCount = 0

    var pageIndex = 0

    private var lastCreateTime = 0L

    val topNewsList = arrayListOf<News>()
    val topicNewsList = arrayListOf<News>()

    val localNewsData = MutableLiveData<NewsLiveData>()
    var localNewsFirstLoad = true

    private val pageSizeLimit = 100L

    private var pendingNews: News? = null
    private var pendingIndex = 0

    val backHotWordNews = MutableLiveData<News>()
    val popRecommendNews = MutableLiveData<News>()
    val hotWordNewsData = MutableLiveData<News>()
    val loadingFlag = MutableLiveData<Boolean>()
    val refreshFlag = MutableLiveData<Boolean>()
    val mergedLoadingData =
        TripleMediatorLiveData<News, Boolean, Boolean>(backHotWordNews, refreshFlag, loadingFlag)

    val pendingFlag = MutableLiveData<Boolean>()
    val errorFlag = MutableLiveData<Boolean>()
    val mergedHotWordData =
        TripleMediatorLiveData<News, Boolean, Boolean>(hotWordNewsData, pendingFlag, errorFlag)
    private val newsRepository = Mutex()

    var topicId = ""

    var count = 0

    private var maxCreateTime = 0L

    var hasMoreNews = true

    var initialLoad = true

    fun checkUpdate() {
        viewModelScope.launch(Dispatchers.IO) {
            ApiService.execute(
                ApiService.requestFlow { getVersion() },
                RequestConfig(true) {},
                { response -> versionData.postValue(response?.data) },
                { versionData.postValue(null) }
            )
        }
    }

    fun loadHotWordNews(loadKey: Int) {
        // Only the first call goes to the network. Later calls post an empty list straight away.
        // The flag is cleared only after the response arrives, so calls made before then also
        // fetch.
        if (hotWordFirstLoad) {
            viewModelScope.launch(Dispatchers.IO) {
                val result = ApiService.request { getFollowNews(loadKey) }
                val lv = NewsLiveData(ArrayList(), loadKey)
                lv.loadKey = loadKey
                lv.news = result.response?.data?.list?.map { NewsModel.CommonNewsItem(it) }
                    ?: ArrayList()
                hotWordFirstLoad = false
                hotWordPageData.postValue(lv)
            }
        } else {
            val lv = NewsLiveData(ArrayList(), loadKey)
            lv.loadKey = loadKey
            lv.news = ArrayList()
            hotWordFirstLoad = false
            hotWordPageData.postValue(lv)
        }
    }

    fun loadCategoryNews(loadKey: Int) {
        if (categoryFirstLoad) {
            viewModelScope.async(Dispatchers.IO) {
                val result = ApiService.request { getCategoryNews(loadKey) }
                val lv = NewsLiveData(ArrayList(), loadKey)
                lv.loadKey = loadKey
                lv.news = result.response?.data?.list?.map { NewsModel.CommonNewsItem(it) }
                    ?: ArrayList()
                categoryFirstLoad = false
                categoryNewsData.postValue(lv)
            }
        } else {
            val lv = NewsLiveData(ArrayList(), loadKey)
            lv.loadKey = loadKey
            lv.news = ArrayList()
            categoryFirstLoad = false
            categoryNewsData.postValue(lv)
        }
    }

    fun getBackHotWordRecommendNews() {
        viewModelScope.launch(Dispatchers.IO) {
            // The lock keeps this lookup from interleaving with the other hot-word lookup that
            // shares newsRepository. A null result posts nothing, so observers keep their previous
            // value.
            newsRepository.withLock {
                val recommendNews = getRecommendWithCover(0)
                if (null != recommendNews) {
                    hotWordNewsData.postValue(recommendNews)
                }
            }
        }
    }

    fun loadWeather() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = ApiService.request { getWeather() }
            val weathers = result.response?.data
            // A null or empty response keeps the previous weather values.
            if (!weathers.isNullOrEmpty()) {
                currentWeather = weathers.first()
                weatherList = ArrayList(weathers)
            }
        }
    }

    fun getExtraWeatherInfos(): List<WeatherInfo> {
        val extraWeather = arrayListOf<WeatherInfo>()
        // The first entry is currentWeather, so this returns the rest. For example, 3 entries give
        // 2, and 0 or 1 entries give an empty list.
        if (weatherList.size > 1) {
            extraWeather.addAll(weatherList.subList(1, weatherList.size))
            return extraWeather
        } else {
            return extraWeather
        }
    }


    fun loadLocalNews(loadKey: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = ApiService.request { getLocalNewsNewest(loadKey) }
            val lv = NewsLiveData(ArrayList(), loadKey)
            lv.loadKey = loadKey
            lv.news = result.response?.data?.list?.map { NewsModel.CommonNewsItem(it) }
                ?: ArrayList()
            localNewsData.postValue(lv)
        }
    }

    fun getNonDeepLinkHotWordRecommendNews() {
        viewModelScope.launch(Dispatchers.IO) {
            // Holds the same lock as getBackHotWordRecommendNews, but posts to backHotWordNews,
            // which feeds mergedLoadingData.
            newsRepository.withLock {
                val recommendNews = getRecommendWithCover(0)
                if (null != recommendNews) {
                    backHotWordNews.postValue(recommendNews)
                }
            }
        }
    }

    /**
     * Returns null for a null or empty list. Otherwise it uses only the first item: it is looked
     * up as a pop news item and, if absent, stored and read back by id.
     */
    suspend fun getPopRecommentNews(list: List<News>?): News? {
        var news: News? = null
        if (list.isNullOrEmpty()) {
            return null
        }
        val firstNews = list.first()
        news = repository.getPopNewsById(firstNews.newsId)
        return if (news != null) {
            news
        } else {
            repository.insertUpdateNews(firstNews)
            val recommendNews = repository.getNewsByNewsId(firstNews.newsId)
            recommendNews
        }
    }

    fun loadCategoryNewsList(category: NewsCategory, loadKey: Int) {
        if (categoryListFirstLoad) {
            viewModelScope.launch(Dispatchers.IO) {
                val result = ApiService.request { getCategoryNewsNewest(loadKey, category.name) }
                val lv = NewsLiveData(ArrayList(), loadKey)
                lv.news = result.response?.data?.list?.map { NewsModel.CommonNewsItem(it) }
                    ?: ArrayList()
                lv.loadKey = loadKey
                categoryListFirstLoad = false
                categoryListData.postValue(lv)
            }
        } else {
            val lv = NewsLiveData(ArrayList(), loadKey)
            // A loadKey of 1 is passed to the repository as the insert case.
            val isInsert = loadKey == 1
            val localNews = repository.getPreferenceNews(isInsert, category.name)
            val targetNews = localNews.map {
                // Every item is reset so that only the final one carries isLast.
                it.isLast = false
                NewsModel.CommonNewsItem(it)
            }
            // last() throws on an empty list. Catching it means an empty list is still posted.
            try {
                targetNews.last().news.isLast = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            lv.news = targetNews
            lv.loadKey = loadKey

            categoryListFirstLoad = false

            categoryListData.postValue(lv)
        }
    }

    // Retries a few times until a recommended news item with a cover is found.
    suspend fun getRecommendWithCover(index: Int): News? {
        val recommendNews = repository.getHotWordRecommendNews()
        if (null == recommendNews) {
            return null
        } else {
            if (!recommendNews.hasCover()) {
                return if (index <= 5) {
                    getRecommendWithCover(index + 1)
                } else {
                    null
                }
            } else {
                return recommendNews
            }
        }
    }

    suspend fun fetchTopicNews() {
        // The stored date is compared with today's formatted date, and the daily total counter is
        // reset once per new day.
        var topicDate = AppUtils.getString("key_get_topic_news_date")
        // This local topicId shadows the property of the same name, so the property is not updated
        // here.
        val topicId = AppUtils.getString("key_topic_id")
        if (DateHelper.formatDate(System.currentTimeMillis()) != topicDate) {
            //重置计数器
            AppUtils.putInt("key_get_topic_news_total_count", 0)
            topicDate = DateHelper.formatDate(System.currentTimeMillis())
            AppUtils.putString("key_get_topic_news_date", topicDate)
        }
        val result = ApiService.request { getTopicNews() }
        val response = result.response
        // On failure, topicNewsList, maxCreateTime and count keep their previous values.
        if (result.exception == null && response != null) {
            val tempList = response.data?.list
            val newTopicId = response.data?.topicId
            // A new topic id resets the clicked flag so the new topic counts as unclicked.
            if (topicId != newTopicId) {
                try {
                    MMKV.defaultMMKV().encode("key_topic_news_clicked", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (newTopicId != null) {
                    try {
                        MMKV.defaultMMKV().encode("key_topic_id", newTopicId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            maxCreateTime = response.data?.maxCreateTime ?: 0L
            count = response.data?.count ?: 0
            val tempDate = DateHelper.formatDate(System.currentTimeMillis())
            try {
                MMKV.defaultMMKV().encode("key_get_topic_news_date", tempDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // On success, the list is cleared even when the response holds no items.
            topicNewsList.clear()
            if (tempList != null && tempList.isNotEmpty()) {
                topicNewsList.addAll(tempList)
            }
        }
    }

    fun loadRecommendNews(loadKey: Int) {
        if (localNewsFirstLoad) {
            viewModelScope.launch(Dispatchers.IO) {
                // Shares localNewsData with loadLocalNews, so observers of that LiveData receive
                // results from both.
                val result = ApiService.request { getRecommendNewest(loadKey) }
                val lv = NewsLiveData(ArrayList(), loadKey)
                lv.loadKey = loadKey
                lv.news = result.response?.data?.list?.map { NewsModel.CommonNewsItem(it) }
                    ?: ArrayList()
                localNewsFirstLoad = false
                localNewsData.postValue(lv)
            }
        } else {
            val lv = NewsLiveData(ArrayList(), loadKey)
            lv.loadKey = loadKey
            lv.news = ArrayList()
            localNewsFirstLoad = false
            localNewsData.postValue(lv)
        }
    }

    fun headLinesNews(loadKey: Int) {
        if (headLinesFirstLoad) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // When no earlier headline time is kept, the current time is sent.
                    val reqTime =
                        if (lastHeadLinesTime == 0L) System.currentTimeMillis() else lastHeadLinesTime
                    val lv = NewsLiveData(ArrayList(), loadKey)
                    ApiService.execute(
                        ApiService.requestFlow { getNewsByRecommend(loadKey, reqTime) },
                        RequestConfig(true) {},
                        { response ->
                            lv.loadKey = loadKey
                            // Only a successful response clears headLinesFirstLoad. The failure
                            // branch posts an empty list and leaves the flag set, so the next call
                            // hits the network again.
                            lv.news = response?.data?.list?.map { NewsModel.CommonNewsItem(it) }
                                ?: ArrayList()
                            headLinesFirstLoad = false
                            headLinesData.postValue(lv)
                        },
                        {
                            lv.loadKey = loadKey
                            lv.news = ArrayList()
                            headLinesData.postValue(lv)
                        }
                    )
                } catch (e: Throwable) {
                    CrashReporter.instance.logError("headLinesNews", e)
                }
            }
        } else {
            val lv = NewsLiveData(ArrayList(), loadKey)
            lv.loadKey = loadKey
            lv.news = ArrayList()
            headLinesFirstLoad = false
            headLinesData.postValue(lv)
        }
    }

    var currentCategory = ""
    private var currentSource = ""

    private val shownNewsIds: ArrayList<Long> = arrayListOf()
    private var topNewsToken = ""

    // Fills topNewsList with up to 8 unread news; an empty News with id -1 marks the end of the list.
    suspend fun topNews(fetchNext: Boolean) {
        if (fetchNext) {
            shownNewsIds.clear()
            topNewsList.clear()
            topNewsToken = ""
        }
        val result = ApiService.request { getHotNews(HotNewsReq(topNewsToken)) }
        val response = result.response
        if (result.exception != null || response == null) {
            return
        }
        topNewsToken = response.data?.token ?: ""
        // An empty token means the server has no further pages. The end marker is added only if
        // something was collected, so a first empty page leaves the list empty.
        if (topNewsToken.isEmpty()) {
            if (topNewsList.isNotEmpty() && !shownNewsIds.contains(-1L)) {
                shownNewsIds.add(-1L)
                topNewsList.add(News())
            }
            return
        }
        val tmpNews = response.data ?: return
        val newsList = tmpNews.list ?: return
        // Once 8 items are collected, the rest of the page is skipped and not stored.
        newsList.forEach { news ->
            if (topNewsList.size < 8) {
                news.newsType = news.mediaId.toString()
                news.type = "top"
                // Each item is stored and then read back, so isRead reflects the local copy rather
                // than the server's. Only unread items are shown.
                repository.insertUpdateNews(news)
                val readyNews = repository.getNewsByNewsId(news.newsId)
                if (readyNews != null && readyNews.isRead == 0) {
                    if (!shownNewsIds.contains(readyNews.newsId)) {
                        shownNewsIds.add(readyNews.newsId)
                        topNewsList.add(readyNews)
                    }
                }
            }
        }
        // Recursion continues with the new token until 8 unread items are collected, the token
        // runs out, or a request fails. With the marker, the list can hold 9 entries.
        if (topNewsList.size < 8) {
            topNews(false)
        } else {
            if (!shownNewsIds.contains(-1L)) {
                shownNewsIds.add(-1L)
                topNewsList.add(News())
            }
        }
    }
}
