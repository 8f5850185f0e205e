/*
 * Pages through the followed-media list in the background, collecting every item into one list,
 * then posts a summary event and notifies an optional listener. The companion keeps the latest
 * task so that over() can write that list to the local store and refresh the user saved in the
 * stored auth model. Calling over() before paging ends saves only the pages fetched so far.
 */
package app.news.media

import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.news.db.DbNewsRepository
import zd.ApiServiceHolder
import app.share.ShareHelper
import com.android.billingclient.api.v_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.MediaTaskOverEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.req.PageReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaFollowRefreshTask(listener: OverListener?) {
    interface OverListener {

        fun onFinish()
    }

    companion object {

        /**
         * Replaced by each run() call and read by OverTaskSuspend.
         */
        var current: MediaFollowRefreshTask? = null

        // Starts a fresh task that pages through the followed media in the background.
        fun run(listener: OverListener? = null) {
            CoroutineScope(Dispatchers.IO).launch {
                current = MediaFollowRefreshTask(listener)
                current?.loadMediaFollow(PageReq(1, 20))
            }
        }
    }

    private val store = DbNewsRepository(NewsDb.getInstance(NewsApplication.getAppContext()))
    /**
     * Set once from the constructor in init.
     */
    private var listener: MediaFollowRefreshTask.OverListener? = null
    val mediaList = ArrayList<NewsMedia>()

    init {
        this.listener = listener
    }

    /**
     * Recurses once per page, adding each page to mediaList. On an error or a missing page it
     * calls onFinish without posting an event, and keeps the pages already collected.
     */
    private suspend fun loadMediaFollow(req: PageReq) {

        val result = ApiServiceHolder.fetchWithDefaults {
            fetchFollowList(req)
        }

        val rsp = result.data
        val pageInfo = rsp?.data
        if (result.error != null || pageInfo == null) {
            listener?.onFinish()
            return
        }

        pageInfo.list?.let {
            mediaList.addAll(it)
        }

        // Stops when nextPage does not move past the current key. For example, key 1 with nextPage
        // 2 loads page 2, and if that page reports nextPage 2, loading ends.
        if (pageInfo.nextPage <= req.pageKey) {
            try {
                val total = mediaList.size
                // The event carries at most the first five media plus the total count.
                val size = if (total > 5) 5 else total
                // For example, 12 media give the first 5 and a total of 12. The subList is a view
                // over mediaList.
                val event = MediaTaskOverEvent(mediaList.subList(0, size), total)
                val bus = EventBusHolder.get() as EventBus?
                bus?.post(MediaTaskOverEvent::class.java.name, event)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            listener?.onFinish()
            return
        }
        req.pageKey = pageInfo.nextPage
        loadMediaFollow(req)
    }


    internal suspend fun over() {
        store.refreshFollowSource(mediaList)
        updateUserInfo()
    }

    private suspend fun updateUserInfo() {
        val result = ApiServiceHolder.fetchWithDefaults {
            fetchUserInfoSuspend()
        }

        val rsp = result.data
        val userInfoRsp = rsp?.data
        if (result.error != null || userInfoRsp == null) {
            return
        }

        // Any read or parse failure yields null, which skips the update.
        val authModel = try {
            var authJson: String = ""
            try {
                var authModelStr = MMKV.defaultMMKV()!!.decodeString("key_auth_model")
                if (authModelStr != null) {
                    authJson = authModelStr
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            ShareHelper.getGson().fromJson<AuthModel>(authJson, AuthModel::class.java)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
        // Only the user field of the stored auth model is replaced before the model is passed to
        // v_2.p.
        if (authModel != null && userInfoRsp.user != null) {
            authModel.user = userInfoRsp.user // update
            v_2.p(authModel)
        }
    }
}
