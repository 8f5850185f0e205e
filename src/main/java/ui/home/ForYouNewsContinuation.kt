/*
 * Handles a successful for-you page. It updates paging state on the view model and stores the
 * items as for-you entries and news rows. It then reads back the page from the news DAO and posts
 * it to forYouLiveData. Page 0 does extra work: it picks a pending hot-comment item and collects
 * up to three recent ids. It also fires a refresh-count event and runs CleanForyouNewsContinuation
 * in a Room transaction. Any pending item held on the view model is prepended as a
 * HotCommentNewsItem on every page.
 */
package ui.home

import androidx.room.withTransaction
import app.news.db.CleanForyouNewsContinuation
import app.news.util.CrashReporter
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.req.PageResponse

class ForYouNewsContinuation(
    private val viewModel: NewsViewModel,
    private val liveData: NewsLiveData,
    private val page: Int
) : suspend (PageResponse) -> Unit {
    override suspend fun invoke(p1: PageResponse) {
        val email = p1.list
        email?.size
        // The response token becomes currentCategory, and hotPageCount is reset to 0 after a
        // success.
        viewModel.currentCategory = p1.token
        viewModel.hotPageCount = 0
        // forYouHasMore is true whenever the response token is non-empty.
        viewModel.forYouHasMore = p1.token.isNotEmpty()
        viewModel.forYouHasMore
        p1.token
        val foryouList = email?.toList()

        // A null or empty list posts an empty page and skips all storage and events.
        if (foryouList.isNullOrEmpty()) {
            liveData.news = ArrayList()
            viewModel.forYouLiveData.postValue(liveData)
            return
        }


        val foryouIds = ArrayList<Long>()
        val foryouNews = ArrayList<ForyouNews>()
        foryouList.forEach {
            if (page == 0) {
                // Only a pushGroup 4 item on page 0 can become pendingNews, and only while the
                // view model holds none. The first such item wins.
                if (it.pushGroup == 4 && viewModel.pendingNews == null) {
                    viewModel.pendingNews = it
                    it.newsId
                    viewModel.pendingNews?.let { pendingNews ->
                        try {
                            pendingNews.newsType = pendingNews.mediaId.toString()
                            pendingNews.type = "hot_comment"
                            pendingNews.hotCommentJson = pendingNews.hotCommentToJson()
                            pendingNews.commentatorListJson = pendingNews.commentatorListToJson()

                            // shownNews and shownNewsIds are removed at the same index, so this
                            // relies on the two lists staying in step. A failure here is printed
                            // and the loop continues.
                            if (viewModel.shownNewsIds.contains(pendingNews.newsId)) {
                                pendingNews.newsId
                                val delIndex = viewModel.shownNewsIds.indexOf(pendingNews.newsId)
                                viewModel.shownNews.removeAt(delIndex)
                                viewModel.shownNewsIds.removeAt(delIndex)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Items are added only while fewer than 3 ids are held and only if not already
                // present, so this step never grows the list past 3.
                if (viewModel.recentForYouIds.size < 3 && !viewModel.recentForYouIds.contains(it.newsId)) {
                    viewModel.recentForYouIds.add(it.newsId)
                }
            }
            it.newsId
            it.pushGroup
            foryouIds.add(it.newsId)
            foryouNews.add(ForyouNews(it.newsId, it.pushGroup))
        }
        // The event carries the current recentForYouIds and is posted for every non-empty page,
        // not only page 0.
        val event = ForyouFirstPageNewsEvent(viewModel.recentForYouIds)
        (EventBusHolder.get() as EventBus?)?.post(ForyouFirstPageNewsEvent::class.java.name, event)
        if (page == 0) {
            val refreshCount: Int
            val size = foryouList.size
            // The refresh count is the number of new ids not found among the stored for-you news.
            // For example, 10 ids with 4 already stored gives 6, and an empty store gives 10.
            val rawFinal = viewModel.repository.getForyouNews(size)
            if (rawFinal.isEmpty()) {
                refreshCount = foryouList.size
            } else {
                var repeatCount = 0
                rawFinal.forEach {
                    if (foryouIds.contains(it.newsId)) {
                        repeatCount++
                    }
                }
                refreshCount = foryouIds.size - repeatCount
            }
            if (refreshCount > 0) {
                NewsRefreshEvent.onEvent(refreshCount, "foryou")
            }
            // This runs after the comparison above, so the count is taken against the stored items
            // as they were before this call.
            viewModel.repository.db.withTransaction(CleanForyouNewsContinuation(viewModel.repository))
        }
        viewModel.repository.insertForyouNews(foryouNews)
        val unit = ArrayList<Unit>()
        foryouList.forEach {
            it.newsType = it.mediaId.toString()
            // Items in pushGroup 4 are stored as "hot_comment" and all others as "foryou".
            // newsType is always the mediaId as text.
            if (it.pushGroup == 4) {
                it.type = "hot_comment"
            } else {
                it.type = "foryou"
            }
            viewModel.repository.insertUpdateNews(it)
            unit.add(Unit)
        }

        // Page 0 and later pages use different DAO queries. A query failure is logged and treated
        // as an empty list, so a post still happens.
        val forynewsFinal: List<News> = try {
            if (page == 0) {
                viewModel.repository.db.newsDao().getFirstPageForyouNews()
            } else {
                viewModel.repository.db.newsDao().getMoreForyouNews()
            }
        } catch (e: Throwable) {
            CrashReporter.instance.logError("getForyouNews", e)
            ArrayList()
        }
        val value1 = ArrayList<NewsModel.CommonNewsItem>()
        forynewsFinal.forEach {
            // Every item's last flag is cleared before it is wrapped for display.
            it.last = false
            val id = it.id
            val newsId = it.newsId
            val isShown = it.isShown
            val isRead = it.isRead
            val pushGroup = it.pushGroup
            value1.add(NewsModel.CommonNewsItem(it))
        }
        val newsArrayList = ArrayList<NewsModel>()
        newsArrayList.addAll(value1)
        val pendingNews = viewModel.pendingNews
        if (pendingNews != null) {
            // The pending item is re-read by newsId and placed at index 0. Nothing is prepended if
            // the repository returns null.
            val realPendingNews = viewModel.repository.getHotCommentNews(pendingNews.newsId)
            realPendingNews?.let {
                val value = NewsModel.HotCommentNewsItem(it)
                newsArrayList.add(0, value)
            }
        }
        liveData.news = newsArrayList
        viewModel.forYouLiveData.postValue(liveData)
    }
}
