package ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.PreferenceNews
import com.telrenia.android.localnews.model.TopicNews
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.req.HeadLinesReq
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import com.telrenia.android.localnews.network.req.TopictReq
import com.telrenia.android.localnews.network.rsp.NewsCategory
import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zd.ApiServiceHolder
import repository.NewsRepository
import app.news.util.CrashReporter

/**
 * Each fetch posts one NewsLiveData, tagged with the requested page, to its own stream: topics,
 * preference categories or headlines.
 */
open class NewsViewModel(val repository: NewsRepository) : ViewModel() {

	val localNewsData = MutableLiveData<NewsLiveData>()
	val loadCategoryNews = MutableLiveData<NewsLiveData>()
	val headLinesData = MutableLiveData<NewsLiveData>()

	/**
	 * Only topic responses set this, but headline requests send it too, so a headline call uses
	 * whatever the last topic response returned.
	 */
	private var maxCreateTime: Long = 0L
    private var pendingIndex: Int = 0
	var hasMoreTopic = false
	var hasMorePreference = false
	var hasMoreHeadlines = false
	var headlinesRetryCount = 0

    /**
     * 获取专题新闻
     * @param page Int
     */
    fun getTopicNewsList(page: Int) {
		viewModelScope.launch(Dispatchers.IO) {
			try {
				val mData = NewsLiveData(mutableListOf(), page)
				val flow = ApiServiceHolder.requestFlow {
					fetchSpecialNews(TopictReq(page, PAGE_SIZE, maxCreateTime))
				}
				ApiServiceHolder.collectRequest(
					flow,
					RetryPolicy(true, object : ErrorFilter {
						// kotlinx CancellationException is this same JVM class, so a cancelled
						// coroutine is not treated as a failed request.
						override fun shouldIgnore(e: Throwable): Boolean = e is CancellationException
					}),
					{
						if (page == 1) {
							mData.noNetWork = true
							mData.notifyNoNetwork = true
							viewModelScope.launch(Dispatchers.IO) {
								localNewsData.postValue(mData)
							}
						} else {
							// Keep paging open after a failed later page, so load-more can try the
							// same page again.
							hasMoreTopic = true
							mData.news = mutableListOf()
							localNewsData.postValue(mData)
						}
					}
				) { rsp ->
					if (page == 1) {
						// A refresh from page 1 drops the stored topics before the new ones are
						// inserted.
						repository.clearTopic()//清空专题新闻
					}
					val newsTopicId = rsp.topicId
					maxCreateTime = rsp.maxCreateTime
					// The server returns nextPage equal to the requested page when there is
					// nothing more to load.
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

					repository.insertTopicNews(topicNewsList)

					// Reads back the locally stored topics; the result is not used
					repository.db.topicNewsDao().getTopicNews()

					rsp.list.forEach { news ->
						news.topicId = newsTopicId
						news.newsType = news.mediaId.toString()
						news.type = "topic"

						repository.insertUpdateNews(news)//插入新的
					}
					val newsList = repository.db.newsDao().topicCacheNews()
					val items = newsList.map {
						// Clear every flag first so that, after the next step, only the final item
						// carries last.
						it.last = false
						NewsModel.CommonNewsItem(it)
					}

					try {
						// On an empty list, last() throws NoSuchElementException; it is caught and
						// the empty list is posted.
						items.last().news.last = true
					} catch (e: Exception) {
						e.printStackTrace()
					}
					mData.news = items

					localNewsData.postValue(mData)
				}
			} catch (e: Throwable) {
				CrashReporter.report("getTopicNewsList", e)
			}
		}
	}

	/**
	 * 获取头条新闻
	 * @param page Int
	 */
	fun getHeadlinesList(page: Int) {
		viewModelScope.launch(Dispatchers.IO) {
			try {
				val mData = NewsLiveData(mutableListOf(), page)
				val flow = ApiServiceHolder.requestFlow {
					fetchHeadlinesNews(HeadLinesReq(page, PAGE_SIZE, maxCreateTime))
				}
				ApiServiceHolder.collectRequest(
					flow,
					RetryPolicy(true, object : ErrorFilter {
						override fun shouldIgnore(e: Throwable): Boolean = e is CancellationException
					}),
					{
						// Retry the request up to three times before reporting the failure
						val retrying = if (headlinesRetryCount >= 3) {
							false
						} else {
							viewModelScope.launch(Dispatchers.IO) {
								// The count goes up before the retried call, so that call's error
								// handler sees the new count.
								headlinesRetryCount++
								getHeadlinesList(page)
							}
							true
						}
						if (!retrying) {
							// Reset after giving up so the next separate request gets its own
							// retries.
							headlinesRetryCount = 0
							if (page == 1) {
								mData.noNetWork = true
								mData.notifyNoNetwork = true
								viewModelScope.launch(Dispatchers.IO) {
									headLinesData.postValue(mData)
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
					mData.loadKey = response.nextPage
					val list = response.list
					if (list.isNullOrEmpty()) {
						mData.news = mutableListOf()
					} else {
						list.forEach {
							repository.insertUpdateNews(it)
						}
						mData.news = list.map { NewsModel.CommonNewsItem(it) }
					}
					headLinesData.postValue(mData)
				}
			} catch (e: Throwable) {
				CrashReporter.report("getHeadlinesList", e)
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
						override fun shouldIgnore(e: Throwable): Boolean = e is CancellationException
					}),
					{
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
						val list = response.list.map { news ->
							newsIds.add(news.newsId)
							PreferenceNews(news.newsId, category.id, category.name)
						}
						if (page == 1) {
							// This reads the stored rows before insertPreferenceNews runs, so ids
							// from this response are only counted as old if they were already
							// stored.
							val newsIdList = repository.getPreferences(response.list.size).map {
								it.newsId
							}
							// With 20 ids in the response and 5 of them among the stored ids,
							// needCount is 15. With nothing stored, every item in the response
							// counts as new.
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
							if (needCount > 0) {
								NewsRefreshEvent.onEvent(needCount, category.name)
							}
							repository.cleanDataCount(category.id)
						}
						repository.insertPreferenceNews(list)
						response.list.forEach {
							// Set the tags before insertUpdateNews so the stored row carries them.
							it.newsType = it.mediaId.toString()
							it.type = category.name
							repository.insertUpdateNews(it)
						}
						val newsList = repository.getPreferenceNews(page == 1, category.name)

						val items = newsList.map {
							it.last = false
							NewsModel.CommonNewsItem(it)
						}
						try {
							items.last().news.last = true
						} catch (e: Exception) {
							e.printStackTrace()
						}
						mData.news = items
						loadCategoryNews.postValue(mData)
					}
				}
			} catch (e: Throwable) {
				CrashReporter.report("getPreferenceNews", e)
			}
		}
	}

    companion object {
        private const val PAGE_SIZE = 20
    }
}
