/*
 * Loads one media outlet's news page by page from the network into Room for Paging, using a page
 * counter kept in this instance across loads. REFRESH resets the counter to 1 and clears that
 * media's relation rows in the same transaction that writes the new page. APPEND reuses the
 * counter left by the previous success, and PREPEND ends at once. Each page also stores or merges
 * the media's info and tags every news row before inserting it. Error code -5005 removes the media
 * and its news, then starts the follow-refresh task, which posts an offline event when it
 * finishes.
 */
package app.news.db

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import zd.ApiServiceHolder
import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.core.eventbus.MediaOfflineEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.MediaNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.NewsMediaPageReq
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import java.io.IOException
import app.news.media.MediaFollowRefreshTask

@OptIn(ExperimentalPagingApi::class)
class MediaDetailRemoteMediator(
    private val newsDb: NewsDb,
    private val mediaId: Int
) : RemoteMediator<Int, News>() {

    private val newsDao = newsDb.newsDao()

    private val mediaDao = newsDb.newsMediaDao()

    private val mediaNewsDao = newsDb.mediaNewsDao()

    /**
     * Holds the page key for the next request; after each stored page it is set from the server's
     * nextPage.
     */
    private var currentPage = 1

    override suspend fun initialize(): InitializeAction {
        // Asks for a network refresh every time paging starts, even when cached rows exist.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, News>
    ): MediatorResult {
        when (loadType) {
            LoadType.REFRESH -> {
                currentPage = 1
            }

            LoadType.PREPEND -> {
                return MediatorResult.Success(endOfPaginationReached = true)
            }

            // Nothing changes here, so APPEND requests whatever page the last successful load
            // stored in currentPage.
            LoadType.APPEND -> {


            }
        }
        val loadSize = state.config.pageSize
        val pair = ApiServiceHolder.fetchWithDefaults {
            it.fetchNewsMediaPage(
                NewsMediaPageReq(media_id = mediaId, pageKey = currentPage, pageSize = loadSize)
            )
        }
        val response = pair.data
        val exp = pair.error
        if (exp == null) {
            if (response == null) {
                // A call with neither an error nor a body is reported as an IO failure, so Paging
                // can retry it.
                return MediatorResult.Error(IOException("io exception"))
            }
            val data = response.data
            if (data == null) {
                return MediatorResult.Success(endOfPaginationReached = true)
            }
            val newsList = data.list
            if (newsList == null) {
                return MediatorResult.Success(endOfPaginationReached = true)
            }
            newsDb.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    // Deleting inside the transaction means a later failure rolls back and the old
                    // rows stay; on APPEND, earlier pages' rows are kept.
                    mediaNewsDao.deleteMediaNewsByType(mediaId)
                }

                // 插入关系表
                val mediaNewsList = newsList.map {
                    MediaNews(newsId = it.newsId, mediaId = it.mediaId)
                }
                mediaNewsDao.insertMediaNews(mediaNewsList)

                // 拿到 media 信息，看数据库里是否存在
                data.mediaInfo?.let {
                    val mediaNews = mediaDao.getNewsMediaById(it.mediaId)
                    // A media not yet stored is written through updateNewsMediaFlag with true, its
                    // name and URLs are copied onto news rows, and the follow list is refreshed.
                    if (mediaNews == null) {
                        mediaDao.updateNewsMediaFlag(it, true)
                        newsDao.updateMediaInfo(
                            it.mediaId,
                            it.mediaName,
                            iconUrl = it.iconUrl,
                            homeUrl = it.homeUrl
                        )
                        MediaFollowRefreshTask.run(OfflineEventNotifier())
                    } else {
                        // The stored record is merged and rewritten only when
                        // isOriginContentChange reports a difference.
                        if (mediaNews.isOriginContentChange(it)) {
                            val news = mediaDao.mergeNewsMedia(mediaNews, it)
                            mediaDao.updateNewsMediaFlag(news, end = false)
                            newsDao.updateMediaInfo(
                                it.mediaId,
                                it.mediaName,
                                iconUrl = it.iconUrl,
                                homeUrl = it.homeUrl
                            )
                        }
                    }
                }
                // 插入新闻
                if (newsList.isEmpty()) {
                    // This leaves only the lambda: the transaction still commits, and the nextPage
                    // check below still runs.
                    return@withTransaction
                }
                newsList.map { news ->
                    // 媒体新闻
                    news.newsType = news.mediaId.toString()
                    news.type = "follow"
                    newsDao.insertNews(news)
                }
            }
            // For example, nextPage 3 while currentPage is 3 ends paging without moving the
            // counter; otherwise the counter advances, and paging ends only on an empty list.
            if (currentPage == data.nextPage) {
                return MediatorResult.Success(endOfPaginationReached = true)
            }
            currentPage = data.nextPage
            return MediatorResult.Success(endOfPaginationReached = newsList.isEmpty())
        } else {
            // -5005 表示媒体已下线
            if (exp is ApiException && exp.code == -5005) {
                val media = mediaDao.getNewsMediaById(mediaId)
                // With no local record there is nothing to delete, so paging just ends without a
                // refresh.
                if (media == null) {
                    // 保护媒体下线的情况
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                // The media row and its news are removed together, so neither outlives the other.
                newsDb.withTransaction {
                    mediaDao.deleteNewsMediaById(mediaId)
                    newsDao.deleteNewsByMedia(mediaId)
                }
                MediaFollowRefreshTask.run(OfflineEventNotifier())
                return MediatorResult.Success(endOfPaginationReached = true)
            }
            // Any other failure, API or not, becomes a generic error without the original
            // exception.
            return MediatorResult.Error(Exception("CommonError"))
        }
    }

    /**
     * When the refresh task finishes, this posts MediaOfflineEvent under its class name; nothing
     * is posted if EventBusHolder.get() returns null.
     */
    class OfflineEventNotifier : MediaFollowRefreshTask.OverListener {

        override fun onFinish() {
            EventBusHolder.get()?.post(
                MediaOfflineEvent::class.java.name,
                MediaOfflineEvent()
            )
        }
    }

}
