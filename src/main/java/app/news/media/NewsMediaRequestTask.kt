/*
 * Refreshes the locally cached news-media catalogue, its categories and a web script map on a
 * background IO coroutine. The companion's run() is the entry point: it refreshes categories when
 * more than a day has passed. Then, when the network is up and needUpdateMedia() agrees, it waits
 * for MediaFollowRefreshTask to finish before paging media from the stored sequence onward.
 * loadMediaPage gathers every page into one instance's mediaList. Only after the last page does it
 * save the highest sequence, cache the list in the database, rerun the follow refresh, stamp the
 * fresh time and post MediaLoadedEvent. All timestamps and cursors live in the default MMKV store.
 */
package app.news.media

import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import zd.ApiServiceHolder
import app.news.db.DbNewsRepository
import app.prefs.MMKVNewsRepository
import app.kotlin.internal.AppUtils
import app.http.api.NetworkUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.MediaLoadedEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.req.SequenceReq
import com.telrenia.android.localnews.network.rsp.MediaSequenceResp
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.tencent.mmkv.MMKV
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class NewsMediaRequestTask {
    private val prefsRepository = MMKVNewsRepository()

    private val repository = DbNewsRepository(NewsDb.getInstance(NewsApplication.appHelper.getApp()))

    /**
     * Pages gathered across the recursive calls of loadMediaPage; run() creates a new task
     * instance each time, so this starts empty per run.
     */
    private val mediaList = ArrayList<NewsMedia>()

    /**
     * On an error or a missing body it returns without caching, so pages already gathered in this
     * run are dropped. After each non-empty page the cursor moves to that page's largest sequence:
     * a page with 40, 57 and 52 makes the next request start from 57. It recurses while hasNext()
     * is true.
     */
    private suspend fun loadMediaPage(req: SequenceReq) {
        val result = ApiServiceHolder.fetchWithDefaults {
            fetchMediaListBySequence(req)
        }

        val resp = result.data
        val mediaResp: MediaSequenceResp? = resp?.data
        if (result.error != null || mediaResp == null) return

        val list = mediaResp.list
        if (!list.isNullOrEmpty()) {
            mediaList.addAll(list)
            // maxOf throws on an empty list, so it only runs inside the non-empty branch.
            req.sequence = list.maxOf { it.sequence }
        }

        if (mediaResp.hasNext()) {
            loadMediaPage(req)
        } else {
            // An empty result across all pages leaves the stored sequence and fresh time
            // untouched, so needUpdateMedia still asks for an update next run.
            if (mediaList.size <= 0) return

            // The saved cursor is the last value written into req, the highest sequence of the
            // final non-empty page.
            val lastSequence = req.sequence

            setMediaSequence(lastSequence)

            repository.cacheMediaSource(mediaList)
            MediaFollowRefreshTask.run()

            // Milliseconds, compared against a 24-hour window in needUpdateMedia.
            setLastMediaFreshTime(System.currentTimeMillis())

            val event = MediaLoadedEvent()
            // Posting is skipped when no bus is available; the event is keyed by the class's fully
            // qualified name.
            val eventBus = EventBusHolder.get() as EventBus?
            eventBus?.post(MediaLoadedEvent::class.java.name, event)
        }
    }

    companion object {
        /**
         * Handle of the coroutine launched by the most recent run().
         */
        var job: Job? = null

        /**
         * Volatile so a value written on the IO thread is seen by later callers of run().
         */
        @Volatile
        var running = false

        fun run() {
            // A call made while a run is in progress returns immediately.
            if (running) return
            running = true

            job = CoroutineScope(Dispatchers.IO).launch {
                loadCategories()
                val mediaRequestTask = NewsMediaRequestTask()
                // Media paging starts only from the follow refresh's onFinish callback and runs in
                // its own coroutine, so this job does not wait for it.
                if (NetworkUtils.isNetworkAvailable(NewsApplication.getAppContext())) {
                    if (needUpdateMedia()) {
                        MediaFollowRefreshTask.run(object : MediaFollowRefreshTask.OverListener {
                            override fun onFinish() {
                                CoroutineScope(Dispatchers.IO).launch {
                                    mediaRequestTask.loadMediaPage(
                                        SequenceReq(
                                            getMediaSequence(),
                                            100
                                        )
                                    )
                                }
                            }
                        })
                    }
                }
                // LOAD_JS_TIME is kept in seconds, unlike the media fresh time; a failed read
                // leaves 0, which forces a fetch.
                var lastJsTime = 0L
                try {
                    lastJsTime = MMKV.defaultMMKV().decodeLong("LOAD_JS_TIME")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The injected script config is fetched at most once a day
                if (System.currentTimeMillis() / 1000 - lastJsTime > 24 * 60 * 60) {
                    try {
                        val client = OkHttpClient()
                        val requestBuilder = Request.Builder()
                        val request: Request = requestBuilder.url("https://www.app-config.example/config/embed-inject.json")
                            .build()
                        // enqueue runs the call on OkHttp's own threads, so this coroutine reaches
                        // the reset of running without waiting for the response.
                        client.newCall(request).enqueue(object : Callback {
                            override fun onResponse(call: Call, response: Response) {
                                if (response.isSuccessful) {
                                    // The per-host script map that NewsContentWebFragment reads.
                                    MMKV.defaultMMKV().encode("web_view_js_map", response.body?.string())
                                    MMKV.defaultMMKV().encode("LOAD_JS_TIME", System.currentTimeMillis() / 1000)
                                }
                                // Closing releases the response body and its connection.
                                response.close()
                            }

                            // Nothing is stored on failure, so the old LOAD_JS_TIME makes the next
                            // run try again.
                            override fun onFailure(call: Call, e: IOException) {

                            }
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                running = false
            }
        }

        /**
         * Returns false early when the last save was at most 86,400 seconds ago: a save at
         * 1,000,000 with now at 1,086,400 still counts as fresh. It returns true only when both
         * lists came back non-empty and were stored.
         */
        private suspend fun loadCategories(): Boolean {
            var success = false
            val oneDaySeconds = 24 * 60 * 60
            val currentTime: Long = System.currentTimeMillis() / 1000
            try {
                val lastTime = MMKV.defaultMMKV().decodeLong("key_category_last_update_time")
                // If the read throws, the age check is skipped and the categories are fetched.
                if (currentTime - lastTime <= oneDaySeconds) return false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val result = ApiServiceHolder.fetchWithDefaults {
                fetchMediaCategories()
            }
            val resp = result.data
            if (result.error == null && resp != null) {
                val topList = resp.data?.topList
                val categoryList: List<NewsCategory>? = resp.data?.list
                if (!topList.isNullOrEmpty() && !categoryList.isNullOrEmpty()) {
                    // The timestamp is written only together with both lists, so a partial
                    // response is fetched again next run.
                    AppUtils.putLong("key_category_last_update_time", System.currentTimeMillis() / 1000)
                    AppUtils.putList("key_cache_news_media_category_top_list", topList)
                    AppUtils.putList("key_news_media_category_list", categoryList)
                    success = true
                }
            }
            return success
        }

        /**
         * Same key that getMediaSequence and setMediaSequence use as a literal.
         */
        private const val KEY_MEDIA_REQ_SEQUENCE = "media_req_sequence"

        private const val KEY_MEDIA_FRESH_TIME = "key_media_fresh_time"

        /**
         * Returns true when the stored sequence is 0, the fresh time is 0, or more than 86,400,000
         * ms have passed. For example, a gap of 90,000,000 ms triggers an update.
         */
        private fun needUpdateMedia(): Boolean {
            var freshTime:Long = 0
            var sequence = 0
            try {
                freshTime = MMKV.defaultMMKV().decodeLong(KEY_MEDIA_FRESH_TIME)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                sequence = MMKV.defaultMMKV().decodeInt(KEY_MEDIA_REQ_SEQUENCE,0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val now = System.currentTimeMillis()
            return (sequence == 0 || freshTime == 0L || (now - freshTime > 24 * 60 * 60 * 1000))
        }

        private fun setLastMediaFreshTime(lastTime: Long) {
            try {
                MMKV.defaultMMKV().encode("key_media_fresh_time",lastTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * A read failure yields 0, the value needUpdateMedia treats as no stored sequence.
         */
        private fun getMediaSequence(): Int {
            return try {
                MMKV.defaultMMKV().decodeInt("media_req_sequence",0)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        private fun setMediaSequence(sequence: Int) {
            try {
                MMKV.defaultMMKV().encode("media_req_sequence",sequence)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
