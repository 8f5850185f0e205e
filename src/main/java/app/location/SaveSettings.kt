/*
 * Sends the chosen preference ids to the server and, on success, refreshes the user in the stored
 * auth model before asking followed media to refresh. The request flow comes from ApiServiceHolder
 * and is collected with a retry policy, and SaveFailureHandler receives errors. The success block
 * writes the save-success key, then reads and rewrites the stored auth JSON and fills authRef.
 * Only after that does it start MediaFollowRefreshTask, which posts a RefreshUserEvent when it
 * finishes.
 */
package app.location

import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.news.media.MediaFollowRefreshTask
import zd.ApiServiceHolder
import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import app.share.ShareHelper
import com.android.billingclient.api.v_2
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.req.PreferenceReq
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class SaveSettings(
    private val preferenceIds: List<Int>,
    private val authRef: Ref.ObjectRef<AuthModel?>
) {

    suspend operator fun invoke() {
        val apiService = ApiServiceHolder
        val flow = apiService.requestFlow { updatePreference(PreferenceReq(preferenceIds)) }
        apiService.collectRequest(
            flow,
            RetryPolicy(
                retry = true,
                errorFilter = object : ErrorFilter {
                    // The filter answers true only for java.util.concurrent's
                    // CancellationException and false for every other error.
                    override fun shouldRetry(e: Throwable): Boolean {
                        return e is CancellationException
                    }
                }),
            onError = SaveFailureHandler,
        ) { response ->
            try {
                MMKV.defaultMMKV().r("key_save_preference_success", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val auth: AuthModel? = try {
                var json = ""
                try {
                    val stored = MMKV.defaultMMKV().decodeString("key_auth_model")
                    if (stored != null) {
                        json = stored
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // With no stored value, json stays empty and Gson returns null for empty input, so
                // auth ends null.
                ShareHelper.getGson().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // authRef is overwritten even with null; the user copy and the rewrite run only when
            // parsing produced a model.
            authRef.element = auth
            authRef.element?.let {
                // The user comes from the success block's response.
                it.user = response.user

                try {
                    MMKV.defaultMMKV()
                    val json = ShareHelper.getGson().toJson(it)
                    try {
                        MMKV.defaultMMKV().q("key_auth_model", json)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                v_2.n()
            }
            // Runs whether or not an auth model was found, and the event is posted keyed by its
            // class name.
            MediaFollowRefreshTask.run(object : MediaFollowRefreshTask.OverListener {
                override fun onFinish() {
                    val event = RefreshUserEvent()
                    EventBusHolder.get()?.post(
                        RefreshUserEvent::class.java.name,
                        event
                    )
                }
            })
        }
    }
}
