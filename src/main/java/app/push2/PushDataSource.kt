package app.push2

import app.news.db.DbNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PushReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zd.ApiServiceHolder

/**
 * Where the pushes get their news and their timing rules: the push-news queue (from the stored
 * pending pushes, else from the push endpoint), hot-comment news, and the intervals between
 * pushes, read from the show times the pushes store in MMKV.
 */
class PushDataSource {

    companion object {
        val instance: PushDataSource by lazy { PushDataSource() }

        /** Push candidates by news id; a news liked, shared or read is dropped from it. */
        val notificationCache = HashMap<Long, News>()

        /** The push candidates in the order they are shown. */
        var notificationNewsList: MutableList<News> = ArrayList()

        /** Least time between two pushes of any kinds. */
        const val PUSH_INTERVAL_MS = 30 * 60 * 1000L

        /** Least time between two normal news pushes. */
        const val NORMAL_PUSH_INTERVAL_MS = 60 * 60 * 1000L

        /** Least time between normal pushes when the short interval's conditions do not hold. */
        const val NORMAL_PUSH_LONG_INTERVAL_MS = 3 * 60 * 60 * 1000L

        /** Least time between two refreshes of the resident notification. */
        const val RESIDENT_PUSH_INTERVAL_MS = 30 * 60 * 1000L
    }

    // Opened on first use: a receiver holding this source may be built before the application's onCreate.
    val repository by lazy { DbNewsRepository(NewsDb.getInstance(NewsApplication.getContext())) }

    /** Set again when a hot-comment push was shown today, so the next day draws a new start. */
    var pushEnabled = true

    /** Start of the hot-comment push window, seconds since midnight (drawn each day). */
    var dndStartSeconds = 39600

    /** End of the hot-comment push window, seconds since midnight (22:00). */
    var dndEndSeconds = 79200

    private fun lastShowTime(key: String): Long = try {
        MMKV.defaultMMKV().decodeLong(key)
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }

    /** True when the push whose show time is stored under key was shown at least the push interval ago. */
    fun isPushIntervalPassed(key: String): Boolean =
        System.currentTimeMillis() - lastShowTime(key) >= PUSH_INTERVAL_MS

    fun canShowNormalPush(): Boolean =
        System.currentTimeMillis() - lastShowTime("last_normal_push_show_time") >= NORMAL_PUSH_INTERVAL_MS

    fun canShowNormalPushLongInterval(): Boolean =
        System.currentTimeMillis() - lastShowTime("last_normal_push_show_time") >= NORMAL_PUSH_LONG_INTERVAL_MS

    fun canShowResidentPush(): Boolean =
        System.currentTimeMillis() - lastShowTime("last_resident_push_show_time") >= RESIDENT_PUSH_INTERVAL_MS

    /**
     * The next push candidate: the queue is refilled from the stored pending pushes, else from
     * the push endpoint, when it is empty. The news is stored so that its notification can open it.
     */
    private suspend fun nextPushNews(): News? {
        if (notificationNewsList.isEmpty()) {
            var list: List<News> = try {
                repository.db.newsDao().getPendingPush()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            if (list.isEmpty()) {
                val token = try {
                    MMKV.defaultMMKV().decodeString("FCM_TOKEN") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val (response, error) = ApiServiceHolder.fetchWithDefaults {
                    it.fetchPushNews(PushReq(1, token))
                }
                error?.printStackTrace()
                list = response?.data?.list ?: emptyList()
            }
            for (news in list) {
                if (!notificationCache.containsKey(news.newsId)) {
                    notificationCache[news.newsId] = news
                    notificationNewsList.add(news)
                }
            }
        }
        if (notificationNewsList.isEmpty()) return null
        val news = notificationNewsList.removeAt(0)
        notificationCache.remove(news.newsId)
        try {
            repository.insertUpdateNews(news)
            // The notification opens the news by its row id, which only the stored row carries
            repository.getNewsByNewsId(news.newsId)?.let { news.id = it.id }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return news
    }

    private fun deliver(callback: PushCallback<News>) {
        CoroutineScope(Dispatchers.IO).launch {
            val news = try {
                nextPushNews()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            withContext(Dispatchers.Main) {
                if (news != null) callback.onSuccess(news) else callback.onFailed()
            }
        }
    }

    /** The next normal push news, or onFailed when there is none. */
    fun getNormalPushNews(callback: PushCallback<News>) = deliver(callback)

    /** The news for the resident notification, taken from the same queue. */
    fun getResidentNews(callback: PushCallback<News>) = deliver(callback)

    /** Loads hot-comment news in its own IO scope and answers through callback. */
    fun loadHotCommentNews(callback: PushCallback<News>) {
        CoroutineScope(Dispatchers.IO).launch(block = HotCommentNewsContinuation(this, callback))
    }

    /** The first hot-comment news from the endpoint, stored for the push screen; else onFailed. */
    suspend fun getHotCommentNewsData(callback: PushCallback<News>) {
        val (response, error) = ApiServiceHolder.fetchWithDefaults { HotCommentNewsDataRetLambda().invoke(it) }
        error?.printStackTrace()
        val news = response?.data?.list?.firstOrNull()
        if (news != null) {
            try {
                repository.insertUpdateNews(news)
                // The notification opens the news by its row id, which only the stored row carries
                repository.getNewsByNewsId(news.newsId)?.let { news.id = it.id }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        withContext(Dispatchers.Main) {
            if (news != null) callback.onSuccess(news) else callback.onFailed()
        }
    }
}
