/*
 * Reads the stored third-party auth JSON from MMKV, then sends an init request through
 * ApiServiceHolder. On error it posts false to isRefreshing. On success it calls w on the auth key
 * and posts true. It then branches on v_2.check: when that passes, it only posts a user-refresh
 * event. Otherwise it resets statistics, posts the event, deletes followed news and runs the media
 * request task.
 */
package ui.home

import zd.ApiServiceHolder
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import app.news.media.NewsMediaRequestTask
import app.share.ShareHelper
import stats.StatisticsHub
import com.android.billingclient.api.v_2
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.req.InitType
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException

class MeLogoutJob(
    private val viewModel: NewsCacheViewModel
) {

    suspend fun execute() {
        // A failed read falls back to an empty string, so the parse step below still runs.
        val rawAuthJson = try {
            (MMKV.defaultMMKV().decodeString("third_auth_key")) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // The parsed model is not kept, and a parse error is only printed.
        try {
            ShareHelper.getGson().fromJson(rawAuthJson, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val requestReq = InitType()
        val executor = ApiServiceHolder
        executor.collectRequest(
            flow = executor.requestFlow {
                initEnter(requestReq)
            },
            retryPolicy = RetryPolicy(true, object : ErrorFilter {
                override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
            }),
            onError = {
                viewModel.isRefreshing.postValue(false)
            },
            onSuccess = { response ->
                try {
                    MMKV.defaultMMKV().w("third_auth_key")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                viewModel.isRefreshing.postValue(true)

                val isAllowAccess = v_2.check(response)
                if (isAllowAccess) {
                    postRefreshUserEvent()
                } else {
                    StatisticsHub.reset()
                    postRefreshUserEvent()
                    // This runs after the refresh event is posted, so listeners may still see
                    // followed news in the database.
                    viewModel.newsDb.newsDao().deleteFollowNews()
                    NewsMediaRequestTask.run()
                }
            }
        )
    }

    /**
     * The topic is the event class's fully qualified name, and nothing is sent when
     * EventBusHolder.get() returns null.
     */
    private fun postRefreshUserEvent() {
        val event = RefreshUserEvent()
        val topic = RefreshUserEvent::class.java.name
        EventBusHolder.get()?.post(topic, event)
    }
}
