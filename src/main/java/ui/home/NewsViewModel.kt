/*
 * Loads the home screen's news feeds on the IO dispatcher and hands each page to the screens as a
 * NewsLiveData posted to one of many MutableLiveData fields. Each loader builds a request, runs it
 * through ApiServiceHolder, writes the returned news into the Room-backed DbNewsRepository and
 * often posts the list read back from the database rather than the raw response. Loaders share
 * mutable cursors: maxCreateTime is written by both topic loaders, pageToken pages the For You
 * feed, and topNewsToken walks the top-news carousel. First-load flags make some loaders fetch
 * only once and post an empty page on later calls. A mutex keeps the hot-word recommendation
 * lookups one at a time, and a top-level scope extension toggles a media's follow state.
 */
package ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.PreferenceNews
import com.telrenia.android.localnews.model.TopicNews
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import com.telrenia.android.localnews.network.req.TopictReq
import com.telrenia.android.localnews.network.rsp.NewsCategory
import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import zd.ApiServiceHolder
import app.news.db.DbNewsRepository
import app.news.db.cleanForyouNews
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import app.news.util.CrashReporter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.ext.PairMediatorLiveData
import com.telrenia.android.localnews.model.ext.TripleMediatorLiveData
import com.telrenia.android.localnews.network.req.HotNewsReq
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import com.telrenia.android.localnews.network.req.RecommendNewsReq
import com.telrenia.android.localnews.network.req.NewestReq
import com.telrenia.android.localnews.network.req.LocalNewsReq
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.location2.CityLocator
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.kotlin.internal.AppUtils
import app.news.util.DateHelper
import app.prefs.MmkvWeatherRepository

/**
 * The repository defaults to one built on NewsDb's shared instance from the application context; a
 * caller may pass another one instead.
 */
open class NewsViewModel(
    val repository: DbNewsRepository =
        DbNewsRepository(NewsDb.getInstance(NewsApplication.appHelper.getContext()))
) : ViewModel() {

	/**
	 * Shared by getTopicNewsList, loadLocalNews and loadRecommendNews, so an observer sees
	 * whichever of these posts last.
	 */
	val localNewsData = MutableLiveData<NewsLiveData>()
	/**
	 * Posted by getPreferenceNews and loadCategoryNewsList; the method named loadCategoryNews
	 * posts to categoryNewsData instead.
	 */
	val loadCategoryNews = MutableLiveData<NewsLiveData>()
	/**
	 * Posted by both loadHeadLinesNews and headLinesNews.
	 */
	val headLinesData = MutableLiveData<NewsLiveData>()

	/**
	 * Time cursor sent with topic and newest-news requests; only the topic loaders
	 * (getTopicNewsList and fetchTopicNews) overwrite it from the response, and loadHeadLinesNews
	 * only reads it.
	 */
	var maxCreateTime: Long = 0L
    /**
     * Reset to 0 on every successful headlines or preference response.
     */
    var pendingIndex: Int = 0
    // Topic selected in the For You topic row
    @JvmField var selectedIndex: Int = 0
	/**
	 * Each hasMore flag is set on success to nextPage != page, e.g. page 2 answered with nextPage
	 * 3 gives true and with nextPage 2 gives false; a failed later page of topics or headlines
	 * forces it back to true.
	 */
	var hasMoreTopic = false
	var hasMorePreference = false
	var hasMoreHeadlines = false
	var followHasMore = false
	/**
	 * Counts automatic headline retries; loadHeadLinesNews resets it after a success or after the
	 * third retry has failed.
	 */
	var headlinesRetryCount = 0

    /**
     * 获取专题新闻
     * @param page Int
     */
    fun getTopicNewsList(page: Int) {
		// The whole job sits in try/catch, so any throwable from the request or the database is
		// sent to CrashReporter and nothing further is posted.
		viewModelScope.launch(Dispatchers.IO) {
			try {
				// loadKey is replaced with the server's nextPage once a response arrives.
				val mData = NewsLiveData(mutableListOf(), page)
				val flow = ApiServiceHolder.requestFlow {
					fetchSpecialNews(TopictReq(page, PAGE_SIZE, maxCreateTime))
				}
				ApiServiceHolder.collectRequest(
					flow,
					RetryPolicy(true, object : ErrorFilter {
						// The filter answers true only for a CancellationException, and is the
						// only error check handed to RetryPolicy here.
						override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
					}),
					{
						// A failed first page is flagged as no network and handed to
						// TopicNewsLoader in a new coroutine; a failed later page posts an empty
						// list with hasMoreTopic true.
						if (page == 1) {
							mData.noNetWork = true
							mData.notifyNoNetwork = true
							viewModelScope.launch(Dispatchers.IO) {
								TopicNewsLoader(this@NewsViewModel, mData).load()
							}
						} else {
							hasMoreTopic = true
							mData.news = mutableListOf()
							localNewsData.postValue(mData)
						}
					}
				) { rsp ->
					if (page == 1) {
						// Only page 1 empties the stored topic rows before the new ones go in, so
						// later pages add to the first.
						repository.clearTopic()//清空专题新闻
					}
					val newsTopicId = rsp.topicId
					maxCreateTime = rsp.maxCreateTime
					// Cursor, paging flag and loadKey are updated before the empty check, so an
					// empty response still advances them.
					hasMoreTopic = rsp.nextPage != page
					mData.loadKey = rsp.nextPage
					if (rsp.list.isNullOrEmpty()) {
						mData.news = mutableListOf()
						localNewsData.postValue(mData)
						return@collectRequest
					}

					val topicNewsList = rsp.list.map { it ->
						TopicNews(it.newsId)
					}

					// Topic ids are stored first, then each news row is upserted, and the posted
					// list is read back with topicCacheNews rather than taken from the response.
					repository.insertTopicNews(topicNewsList)

					// Reads back the locally stored topics; the result is not used
					repository.db.topicNewsDao().getTopicNews()

					rsp.list.forEach { news ->
						news.topicId = newsTopicId
						// Each item is tagged with the response's topicId, its mediaId as text in
						// newsType and the type "topic" before the upsert.
						news.newsType = news.mediaId.toString()
						news.type = "topic"

						repository.insertUpdateNews(news)//插入新的
					}
					val newsList = repository.db.newsDao().topicCacheNews()
					// Every item's isLast is cleared and only the final one is set; on an empty
					// list last() throws NoSuchElementException, which is caught so an empty page
					// is still posted.
					val items = newsList.map {
						it.isLast = false
						NewsModel.CommonNewsItem(it)
					}

					try {
						items.last().news.isLast = true
					} catch (e: Exception) {
						e.printStackTrace()
					}
					mData.news = items

					localNewsData.postValue(mData)
				}
			} catch (e: Throwable) {
				CrashReporter.logError("getTopicNewsList", e)
			}
		}
	}

	/**
	 * 获取头条新闻
	 * @param page Int
	 */
	fun loadHeadLinesNews(page: Int) {
		viewModelScope.launch(Dispatchers.IO) {
			try {
				val mData = NewsLiveData(mutableListOf(), page)
				val flow = ApiServiceHolder.requestFlow {
					// Unlike getTopicNewsList this request only reads maxCreateTime and never
					// updates it.
					fetchNewestNews(NewestReq(page, PAGE_SIZE, 1, maxCreateTime))
				}
				ApiServiceHolder.collectRequest(
					flow,
					RetryPolicy(true, object : ErrorFilter {
						override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
					}),
					{
						// Retry the request up to three times before reporting the failure
						val retrying = if (headlinesRetryCount >= 3) {
							false
						} else {
							viewModelScope.launch(Dispatchers.IO) {
								// The counter rises inside the new coroutine before the call is
								// repeated, so failures seen at counts 0, 1 and 2 each relaunch,
								// and the failure at count 3 is reported: at most four requests
								// per reload.
								headlinesRetryCount++
								loadHeadLinesNews(page)
							}
							true
						}
						if (!retrying) {
							// Cleared so the next reload starts with a fresh budget of three
							// retries.
							headlinesRetryCount = 0
							if (page == 1) {
								mData.noNetWork = true
								mData.notifyNoNetwork = true
								viewModelScope.launch(Dispatchers.IO) {
									HeadlinesNewsLoader(this@NewsViewModel, mData).load()
								}
							} else {
								hasMoreHeadlines = true
								mData.news = mutableListOf()
								headLinesData.postValue(mData)
							}
						}
					}
				) { response ->
					headlinesRetryCount = 0
					pendingIndex = 0 //清空未读标注数
					hasMoreHeadlines = response.nextPage != page
					HeadlinesNewsLambda(this@NewsViewModel, page, mData).invoke(response)
				}
			} catch (e: Throwable) {
				CrashReporter.logError("getHeadlinesList", e)
			}
		}
	}

	/**
	 * 获取偏好新闻
	 * @param page Int
	 * @param category NewsCategory
	 */
	fun getPreferenceNews(page: Int, category: NewsCategory) {
		viewModelScope.launch(Dispatchers.IO) {
			try {
				val mData = NewsLiveData(mutableListOf(), page)
				val flow = ApiServiceHolder.requestFlow {
					fetchPreferenceNews(PreferenceNewsReq(category.id, page, PAGE_SIZE))
				}
				ApiServiceHolder.collectRequest(
					flow,
					RetryPolicy(true, object : ErrorFilter {
						override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
					}),
					{
						// Every failed page posts an empty list, and only page 1 adds the
						// no-network flags; hasMorePreference is left as it was.
						if (page == 1) {
							mData.noNetWork = true
							mData.notifyNoNetwork = true
						}
						mData.news = mutableListOf()
						loadCategoryNews.postValue(mData)
					}
				) { response ->
					pendingIndex = 0 //清空未读标注数

					hasMorePreference = response.nextPage != page

					mData.loadKey = response.nextPage
					if (response.list.isNullOrEmpty()) {
						mData.news = mutableListOf()
						loadCategoryNews.postValue(mData)
					} else {

						val newsIds = mutableListOf<Long>()
						// newsIds is filled as a side effect of the map that builds the
						// PreferenceNews rows.
						val list = response.list.map { news ->
							newsIds.add(news.newsId)
							PreferenceNews(news.newsId, category.id, category.name)
						}
						if (page == 1) {
							// On page 1 the stored preference rows, as many as the response holds,
							// are compared with the fetched ids; e.g. 20 fetched with 15 of them
							// already stored gives needCount 5, and with nothing stored all 20
							// count.
							val newsIdList = repository.getPreferences(response.list.size).map {
								it.newsId
							}
							val needCount = if (newsIdList.isNotEmpty()) {
								var oldCount = 0
								newsIdList.forEach {
									if (it in newsIds) {
										oldCount++
									}
								}
								newsIds.size - oldCount
							} else {
								response.list.size
							}
							// The refresh event fires only when at least one fetched id is new;
							// cleanDataCount then runs on every first page.
							if (needCount > 0) {
								NewsRefreshEvent.onEvent(needCount, category.name)
							}
							repository.cleanDataCount(category.id)
						}
						repository.insertPreferenceNews(list)
						// Preference rows are inserted before the news rows are tagged with the
						// category name and upserted.
						response.list.forEach {
							it.newsType = it.mediaId.toString()
							it.type = category.name
							repository.insertUpdateNews(it)
						}
						// The posted list is read back from Room; the first argument is true only
						// for page 1.
						val newsList = repository.getPreferenceNews(page == 1, category.name)

						val items = newsList.map {
							it.isLast = false
							NewsModel.CommonNewsItem(it)
						}
						try {
							items.last().news.isLast = true
						} catch (e: Exception) {
							e.printStackTrace()
						}
						mData.news = items
						loadCategoryNews.postValue(mData)
					}
				}
			} catch (e: Throwable) {
				CrashReporter.logError("getPreferenceNews", e)
			}
		}
	}

    val firstNews = MutableLiveData<News>()
    val categoryNewsData = MutableLiveData<NewsLiveData>()
    val mediaListData = MutableLiveData<List<NewsMedia>>()
    val latestNews = MutableLiveData<News>()
    val weatherNewsData = MutableLiveData<NewsLiveData>()
    val hotWordPageData = MutableLiveData<NewsLiveData>()
    val followMediaData = MutableLiveData<NewsModel.FollowMediaItem>()
    /**
     * Combines the hot-word page and the followed-media header into one observable pair.
     */
    val hotWordFollowPair =
        PairMediatorLiveData<NewsLiveData, NewsModel.FollowMediaItem>(hotWordPageData, followMediaData)
    val versionData = MutableLiveData<VersionResp>()
    val exitTip = MutableLiveData<Boolean>()
    val deepLinkNews = MutableLiveData<News?>()
    val recommendNewsData = MutableLiveData<News>()
    val newsHistory = arrayListOf<Any?>()
    // Ids of the For You first-page news, appended on each ForyouFirstPageNewsEvent
    val recommendWithCover = arrayListOf<Long>()
    /**
     * First-load flags: the first call fetches, every later call posts an empty page with the same
     * key. The flag drops only when the fetch finishes, so calls made before then also fetch.
     */
    private var hotWordFirstLoad = true
    private var categoryFirstLoad = true

    private var headLinesFirstLoad = true
    private var categoryListFirstLoad = true
    /**
     * When 0, headLinesNews sends the current time instead.
     */
    var lastHeadLinesTime = 0L
    // Set by the headlines loaders: more headline pages to fetch / the topic feed was loaded.
    var topNews = false
    var isTopicLoaded = false
    /**
     * Filled by loadWeather; the first entry also becomes currentWeather.
     */
    var weatherList = arrayListOf<WeatherInfo>()
    var currentWeather: WeatherInfo? = null
    var topPageCount = 0
    var hotPageCount = 0

    var pageIndex = 0

    private var lastCreateTime = 0L

    val topNewsList = arrayListOf<News>()
    val topicNewsList = arrayListOf<News>()

    var localNewsFirstLoad = true

    val pageSizeLimit = 100L

    private var pendingNews: News? = null

    val backHotWordNews = MutableLiveData<News>()
    val popRecommendNews = MutableLiveData<News>()
    val hotWordNewsData = MutableLiveData<News>()
    val loadingFlag = MutableLiveData<Boolean>()
    val refreshFlag = MutableLiveData<Boolean>()
    /**
     * Combines the held hot news with the refresh and loading flags.
     */
    val mergedLoadingData =
        TripleMediatorLiveData<News, Boolean, Boolean>(backHotWordNews, refreshFlag, loadingFlag)

    // An explicit false refresh flag drops the held hot news; an empty holder is left alone, so
    // the merged data is not re-posted.
    fun clearHotNews() {
        if (backHotWordNews.value != null) backHotWordNews.postValue(null)
    }

    // The home-back popup's news is dropped when its visible flag comes as false.
    fun dismissHomeBack() {
        if (hotWordNewsData.value != null) hotWordNewsData.postValue(null)
    }

    val pendingFlag = MutableLiveData<Boolean>()
    val errorFlag = MutableLiveData<Boolean>()
    val mergedHotWordData =
        TripleMediatorLiveData<News, Boolean, Boolean>(hotWordNewsData, exitTip, errorFlag)
    /**
     * A Mutex, despite its name; it makes the two hot-word recommendation lookups run one at a
     * time.
     */
    val newsRepository = Mutex()

    /**
     * fetchTopicNews declares a local topicId that hides this field.
     */
    var topicId = ""

    /**
     * Set from the topic response's count in fetchTopicNews, 0 when absent.
     */
    var count = 0

    var hasMoreNews = true

    var initialLoad = true

    /** Loads page `page` of the news of followed medias on IO (FollowNewsLoader). */
    fun loadFollowNews(page: Int) {
        viewModelScope.launch(Dispatchers.IO, block = FollowNewsLoader(page, this))
    }

    /** Posts the followed-medias header to followMediaData (FollowingMediaLoader). */
    suspend fun loadFollowMedia() {
        FollowingMediaLoader(this).load()
    }

    fun checkUpdate() {
        // A failed check posts null, so an observer gets an answer either way.
        viewModelScope.launch(Dispatchers.IO) {
            ApiServiceHolder.collectRequest(
                ApiServiceHolder.requestFlow { checkVersion() },
                RetryPolicy(),
                { versionData.postValue(null) }
            ) { response -> versionData.postValue(response) }
        }
    }

    fun loadHotWordNews(loadKey: Int) {
        if (hotWordFirstLoad) {
            viewModelScope.launch(Dispatchers.IO) {
                // The request is fetchFollowedNews; a missing result, body or list at any level
                // posts an empty list.
                val result = ApiServiceHolder.fetchWithDefaults { it.fetchFollowedNews(PageReq(loadKey, PAGE_SIZE)).first() }
                val lv = NewsLiveData(ArrayList(), loadKey)
                lv.loadKey = loadKey
                lv.news = result.data?.data?.list?.map { NewsModel.CommonNewsItem(it) }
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
            // The Deferred from async is not kept; its result reaches observers only through
            // categoryNewsData.
            viewModelScope.async(Dispatchers.IO) {
                // Posts to categoryNewsData, not to the loadCategoryNews field, and takes the same
                // request as loadRecommendNews.
                val result = ApiServiceHolder.fetchWithDefaults { it.fetchRecommendNews(RecommendNewsReq(0, loadKey, PAGE_SIZE)).first() }
                val lv = NewsLiveData(ArrayList(), loadKey)
                lv.loadKey = loadKey
                lv.news = result.data?.data?.list?.map { NewsModel.CommonNewsItem(it) }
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
            // Holding the lock across the lookup keeps this and getNonDeepLinkHotWordRecommendNews
            // from running at once; nothing is posted when no news with a cover is found.
            newsRepository.withLock {
                val recommendNews = getRecommendWithCover(0)
                if (null != recommendNews) {
                    hotWordNewsData.postValue(recommendNews)
                }
            }
        }
    }

    /**
     * The Job is returned so a caller can join it before reading currentWeather; a null or empty
     * result leaves the earlier weather in place.
     */
    fun loadWeather(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val weathers = MmkvWeatherRepository.getTodayWeather()
            if (!weathers.isNullOrEmpty()) {
                currentWeather = weathers.first()
                weatherList = ArrayList(weathers)
            }
        }
    }

    /**
     * Returns a new list of every entry after the first: 4 stored entries give 3, and 0 or 1 give
     * an empty list.
     */
    fun getExtraWeatherInfos(): List<WeatherInfo> {
        val extraWeather = arrayListOf<WeatherInfo>()
        if (weatherList.size > 1) {
            extraWeather.addAll(weatherList.subList(1, weatherList.size))
            return extraWeather
        } else {
            return extraWeather
        }
    }


    fun loadLocalNews(loadKey: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The first page of the news of the user's city
            val result = ApiServiceHolder.fetchWithDefaults { it.fetchLocalNews(LocalNewsReq(CityLocator.cityAndState, loadKey, "")).first() }
            val lv = NewsLiveData(ArrayList(), loadKey)
            lv.loadKey = loadKey
            lv.news = result.data?.data?.list?.map { NewsModel.CommonNewsItem(it) }
                ?: ArrayList()
            localNewsData.postValue(lv)
        }
    }

    /**
     * Receives every For You page built by loadNews.
     */
    val newsLiveData = MutableLiveData<NewsLiveData>()

    // Token of the next For You page; emptied on a fresh load.
    var pageToken = ""
    // The local feed's last load time and city; LocalFragment clears both on a location change.
    var lastLoadTime = 0L
    var cityName = ""
    // Set by the feed screens' refresh handlers when they start a reload.
    @JvmField var isRefresh = false

    // Time and cursor of the last For You request; ForYouFragment clears them on a location change.
    var lastRequestTime = 0L
    var pageCursor = ""

    fun loadNews(type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Type 0 is a fresh load, so it starts again from the first page.
            if (type == 0) {
                pageToken = ""
                // The top news carousel and the topic card heading the feed (ForYouFragment's
                // ForyouHeaderItem and ForyouTopicItem)
                topNews(true)
                // For a fresh load the carousel and topic card are fetched one after the other
                // before the feed request, so the feed is posted only after both finish.
                fetchTopicNews()
            }
            val result = ApiServiceHolder.fetchWithDefaults {
                it.fetchForUserNews(ForyouNewsReq(CityLocator.cityAndState, type, pageToken)).first()
            }
            val lv = NewsLiveData(ArrayList(), type)
            lv.loadKey = type
            val response = result.data?.data
            if (response != null) {
                // Any response, even with an empty list, moves the token on; a failure keeps the
                // old token.
                pageToken = response.token
            } else if (type == 0) {
                lv.noNetWork = true
                lv.notifyNoNetwork = true
            }
            // Each page is kept in Room as ForYouNewsContinuation keeps it (a fresh load first
            // empties the For You table), and the list shows every stored page in fetch order.
            val page = response?.list.orEmpty()
            if (page.isNotEmpty()) {
                if (type == 0) cleanForyouNews(repository.db)
                repository.insertForyouNews(page.map { ForyouNews(it.newsId, it.pushGroup) })
                page.forEach {
                    it.newsType = it.mediaId.toString()
                    // pushGroup 4 marks hot-comment items; every other item is typed "foryou".
                    it.type = if (it.pushGroup == 4) "hot_comment" else "foryou"
                    repository.insertUpdateNews(it)
                }
            }
            // A failed first load shows the stored pages instead (ForYouNewsCollector's path) and
            // stays no-network only when nothing is stored.
            val offline = response == null && type == 0
            // Traces: a failed type-0 load reads the stored pages; a failed later load or an empty
            // list posts an empty page; a non-empty page posts every stored page.
            lv.news = if (page.isEmpty() && !offline) ArrayList()
                else repository.db.newsDao().getFirstPageForyouNews().map { NewsModel.CommonNewsItem(it) }
            // Offline, noNetWork stays true only if nothing is stored, while notifyNoNetwork set
            // above stays true either way.
            if (offline) lv.noNetWork = lv.news.isEmpty()
            newsLiveData.postValue(lv)
        }
    }

    fun markMediaFollow(mediaId: Int, followState: Int, type: Int) {
        // Runs with no completion callback.
        viewModelScope.toggleMediaFollow(repository, mediaId, followState, type)
    }

    fun getNonDeepLinkHotWordRecommendNews() {
        viewModelScope.launch(Dispatchers.IO) {
            // Same lookup as getBackHotWordRecommendNews, but the result goes to backHotWordNews.
            newsRepository.withLock {
                val recommendNews = getRecommendWithCover(0)
                if (null != recommendNews) {
                    backHotWordNews.postValue(recommendNews)
                }
            }
        }
    }

    suspend fun getPopRecommendNews(list: List<News>?): News? {
        var news: News? = null
        // Only the first item of the list is ever used.
        if (list.isNullOrEmpty()) {
            return null
        }
        val firstNews = list.first()
        // An item already found by getPopNewsById is returned as stored; otherwise the item is
        // upserted and read back by id, which may still give null.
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
        // The first call fetches the category, stores it and posts the response list as is,
        // without isLast marking; later calls only read Room.
        if (categoryListFirstLoad) {
            viewModelScope.launch(Dispatchers.IO) {
                val result = ApiServiceHolder.fetchWithDefaults {
                    it.fetchPreferenceNews(PreferenceNewsReq(category.id, loadKey, PAGE_SIZE)).first()
                }
                val lv = NewsLiveData(ArrayList(), loadKey)
                // Kept in Room, where the category's later loads read it (getPreferenceNews).
                val page = result.data?.data?.list.orEmpty()
                repository.insertPreferenceNews(page.map { PreferenceNews(it.newsId, category.id, category.name) })
                page.forEach { repository.insertUpdateNews(it) }
                lv.news = page.map { NewsModel.CommonNewsItem(it) }
                lv.loadKey = loadKey
                categoryListFirstLoad = false
                loadCategoryNews.postValue(lv)
            }
        } else viewModelScope.launch(Dispatchers.IO) {
            val lv = NewsLiveData(ArrayList(), loadKey)
            // Only loadKey 1 passes true to getPreferenceNews, as page 1 does in
            // getPreferenceNews.
            val isInsert = loadKey == 1
            val localNews = repository.getPreferenceNews(isInsert, category.name)
            val targetNews = localNews.map {
                it.isLast = false
                NewsModel.CommonNewsItem(it)
            }
            try {
                // last() on an empty list throws and is caught, so an empty page is still posted.
                targetNews.last().news.isLast = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            lv.news = targetNews
            lv.loadKey = loadKey

            categoryListFirstLoad = false

            loadCategoryNews.postValue(lv)
        }
    }

    // Retries a few times until a recommended news item with a cover is found.
    suspend fun getRecommendWithCover(index: Int): News? {
        // Each pass asks the repository again; traced, a news without a cover at index 0 through 5
        // recurses, and at index 6 gives null, so at most seven lookups.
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
        var topicDate = AppUtils.getString("key_get_topic_news_date")
        val topicId = AppUtils.getString("key_topic_id")
        // On the first run of a new day the daily total is reset to 0 and the date is stored
        // before the request.
        if (DateHelper.formatDate(System.currentTimeMillis()) != topicDate) {
            //重置计数器
            AppUtils.putInt("key_get_topic_news_total_count", 0)
            topicDate = DateHelper.formatDate(System.currentTimeMillis())
            AppUtils.putString("key_get_topic_news_date", topicDate)
        }
        val result = ApiServiceHolder.fetchWithDefaults { it.fetchSpecialNewsSuspend(TopictReq(1, PAGE_SIZE, maxCreateTime)) }
        val response = result.data
        // On an error or missing body nothing changes, so topicNewsList keeps the previous topics.
        if (result.error == null && response != null) {
            val tempList = response.data?.list
            val newTopicId = response.data?.topicId
            // When the server names a different topic, the clicked flag is cleared and the new id
            // stored; a null new id clears the flag without storing an id.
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
            // Missing values fall back to 0, which also resets the cursor used by the next topic
            // request.
            maxCreateTime = response.data?.maxCreateTime ?: 0L
            count = response.data?.count ?: 0
            val tempDate = DateHelper.formatDate(System.currentTimeMillis())
            try {
                MMKV.defaultMMKV().encode("key_get_topic_news_date", tempDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The list is replaced, not merged, so a successful response with no items leaves it
            // empty.
            topicNewsList.clear()
            if (tempList != null && tempList.isNotEmpty()) {
                topicNewsList.addAll(tempList)
            }
        }
    }

    fun loadRecommendNews(loadKey: Int) {
        // Posts to localNewsData, guarded by localNewsFirstLoad; later calls post an empty page.
        if (localNewsFirstLoad) {
            viewModelScope.launch(Dispatchers.IO) {
                val result = ApiServiceHolder.fetchWithDefaults { it.fetchRecommendNews(RecommendNewsReq(0, loadKey, PAGE_SIZE)).first() }
                val lv = NewsLiveData(ArrayList(), loadKey)
                lv.loadKey = loadKey
                lv.news = result.data?.data?.list?.map { NewsModel.CommonNewsItem(it) }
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
                    val reqTime =
                        if (lastHeadLinesTime == 0L) System.currentTimeMillis() else lastHeadLinesTime
                    val lv = NewsLiveData(ArrayList(), loadKey)
                    ApiServiceHolder.collectRequest(
                        ApiServiceHolder.requestFlow {
                            fetchNewestNews(NewestReq(loadKey, PAGE_SIZE, 1, reqTime))
                        },
                        RetryPolicy(),
                        {
                            // A failure posts an empty page but leaves headLinesFirstLoad set, so
                            // the next call requests again; only a success clears it.
                            lv.loadKey = loadKey
                            lv.news = ArrayList()
                            headLinesData.postValue(lv)
                        }
                    ) { response ->
                            lv.loadKey = loadKey
                            lv.news = response.list?.map { NewsModel.CommonNewsItem(it) }
                                ?: ArrayList()
                            headLinesFirstLoad = false
                            headLinesData.postValue(lv)
                    }
                } catch (e: Throwable) {
                    CrashReporter.logError("headLinesNews", e)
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

    /**
     * Ids already placed in topNewsList, plus -1 once the end marker is added, so an item or
     * marker appears only once.
     */
    private val shownNewsIds: ArrayList<Long> = arrayListOf()
    var topNewsToken = ""

    // Fills topNewsList with up to 8 unread news; an empty News with id -1 marks the end of the list.
    suspend fun topNews(fetchNext: Boolean) {
        if (fetchNext) {
            // fetchNext true starts over: ids, list and token are cleared and the walk begins at
            // the first page.
            shownNewsIds.clear()
            topNewsList.clear()
            topNewsToken = ""
        }
        val result = ApiServiceHolder.fetchWithDefaults { it.fetchHotNews(HotNewsReq(topNewsToken)) }
        val response = result.data
        // A failed request returns at once without adding the end marker.
        if (result.error != null || response == null) {
            return
        }
        topNewsToken = response.data?.token ?: ""
        // An empty token ends the walk before this response's list is read; the marker is added
        // only if some news was already collected.
        if (topNewsToken.isEmpty()) {
            if (topNewsList.isNotEmpty() && !shownNewsIds.contains(-1L)) {
                shownNewsIds.add(-1L)
                topNewsList.add(News())
            }
            return
        }
        val tmpNews = response.data ?: return
        val newsList = tmpNews.list ?: return
        newsList.forEach { news ->
            if (topNewsList.size < 8) {
                news.newsType = news.mediaId.toString()
                news.type = "top"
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
        // Fewer than eight keeps fetching with the new token; e.g. 5 unread then 3 more fill the
        // list, and the marker makes 9 entries.
        if (topNewsList.size < 8) {
            topNews(false)
        } else {
            if (!shownNewsIds.contains(-1L)) {
                shownNewsIds.add(-1L)
                topNewsList.add(News())
            }
        }
    }

    /** Looks the deep-link news up in the store and posts it to deepLinkNews. */
    suspend fun loadDeepLinkNews(newsId: Long) {
        checkDeepLinkCoroutine(this, newsId)
    }

    /** The home hot-word popup: type is the popup scene, hasShown skips the non-deep-link load. */
    suspend fun loadHotWord(type: Int, hasShown: Boolean) {
        HomeHotWordRequest(type, hasShown)
    }

    suspend fun loadLocalPopupRecommendNews() {
        LocalPopupRecommendNewsCoroutine(this).invoke()
    }

    /**
     * The home popup for a category tab: as the for-you popup (scene 2, posted to firstNews), with
     * the recommendations narrowed to the tab's category.
     */
    suspend fun loadOtherPopupRecommendNews(categoryId: Int) {
        ApiServiceHolder.collectRequest(
            ApiServiceHolder.requestFlow { fetchPopupRecommend(PopRecommendNewsReq(0L, categoryId, 2)) },
            RetryPolicy(true, object : ErrorFilter {
                override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
            }),
            { it.toString() }
        ) { response ->
            val recommendNews = getPopRecommendNews(response.list)
            // Only a found news is posted; a null leaves firstNews unchanged.
            if (recommendNews != null) {
                firstNews.postValue(recommendNews)
            }
        }
    }

    companion object {
        /**
         * Page size for the topic, newest, preference, recommend and followed-news requests; the
         * For You, local and hot-news requests do not send it.
         */
        private const val PAGE_SIZE = 20
    }
}

/**
 * Follows a media that is not followed yet (followState 0), otherwise unfollows it. On success the
 * stored follow state changes, [done] runs and a FollowEvent carrying [from] goes out, so the
 * sending screen can skip its own event.
 */
fun CoroutineScope.toggleMediaFollow(
    repository: DbNewsRepository, mediaId: Int, followState: Int, from: Int, done: () -> Unit = {}
) {
    launch(Dispatchers.IO) {
        // followState 0 becomes a follow (1); any other value, such as 1 or 2, becomes an unfollow
        // (0).
        val follow = if (followState == 0) 1 else 0
        ApiServiceHolder.collectRequest(
            ApiServiceHolder.requestFlow {
                if (follow == 1) followMedia(FollowMediaReq(mediaId)) else unfollowMedia(FollowMediaReq(mediaId))
            }
        ) {
            // Only the success block changes anything, in this order: stored state, done, then the
            // event, so a listener of the event already finds the new state stored.
            repository.markMediaFollowState(mediaId, follow)
            done()
            EventBusHolder.get().post(FollowEvent::class.java.name, FollowEvent(mediaId, follow == 1, from))
        }
    }
}
