/*
 * Reads the cached AuthModel JSON from MMKV. With none, it runs the init request; otherwise it
 * zips the config and user requests and collects them. It then re-reads the auth model. For new
 * users it reports the model's follow list names to MediaSourceEvent. For other users it rebuilds
 * the follow list from indexed MMKV entries and reports that. Finally it initialises PayHelper and
 * registers FcmTokenListener on the FCM token task.
 */
package app.splash

import android.text.TextUtils
import zd.ApiServiceHolder
import com.google.firebase.messaging.FirebaseMessaging
import ui.home.CancelRetryPredicate
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.NewUserMedia
import com.telrenia.android.localnews.network.event.MediaSourceEvent
import com.tencent.mmkv.MMKV
import app.http.api.RetryPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip
import app.share.ShareHelper
import app.kotlin.internal.AppUtils
import app.pay.PayHelper

/**
 * Implements a suspend function type taking a scope, so it can be passed as such a block; invoke
 * ignores the scope.
 */
class UserLoader(private val viewModel: SplashViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val vm = this.viewModel
        // A missing key leaves str empty, and Gson returns null for empty input. So model is null
        // both when nothing is cached and when parsing fails.
        val model: AuthModel? = try {
            var str = ""
            try {
                val json = MMKV.defaultMMKV().decodeString("key_auth_model")
                if (json != null) {
                    str = json
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ShareHelper.getGson().fromJson(str, AuthModel::class.java)
        } catch (e2: Exception) {
            e2.printStackTrace()
            null
        }
        // No cached auth: SplashErrorHandler handles errors and SplashLoginCoroutine handles
        // success.
        if (model == null) {
            ApiServiceHolder.collectRequest(
                flow = ApiServiceHolder.requestFlow(block = InitRequest),
                retryPolicy = RetryPolicy(
                    retry = true,
                    errorFilter = CancelRetryPredicate()
                ),
                onError = SplashErrorHandler(vm),
                onSuccess = SplashLoginCoroutine(vm)
            )
        } else {
            val userFlow = ApiServiceHolder.requestFlow(block = UserRequest)
            val settingsFlow = ApiServiceHolder.requestFlow(block = ConfigRequest)
            // zip pairs each settings emission with one user emission. LoginErrorHandler runs on
            // completion, whether it ends normally or with an error.
            settingsFlow.zip(userFlow, UserInfoZipper())
                .onCompletion(LoginErrorHandler(vm))
                .collect(UserInfoCollector(vm, model))
        }
        // Read again after the requests above, because both branches suspend until collection
        // ends. This picks up whatever was stored by then.
        val token: String = try {
            MMKV.defaultMMKV().decodeString("key_auth_model")
        } catch (e3: Exception) {
            e3.printStackTrace()
            null
        } ?: ""
        val authModel: AuthModel? = try {
            ShareHelper.getGson().fromJson(token, AuthModel::class.java)
        } catch (e4: Exception) {
            e4.printStackTrace()
            null
        }
        if (authModel != null) {
            // New users take their follows straight from the auth model. A null list reports
            // nothing.
            if (authModel.user.isNew) {
                val follows = authModel.followList
                if (follows != null) {
                    MediaSourceEvent.onMediaSourceEvent(follows.map { it.name })
                }
            } else {
                // Follow list cached in MMKV as one JSON entry per index
                val followList = mutableListOf<NewUserMedia>()
                try {
                    var array: Int
                    try {
                        // The stored count of indexed entries. MMKV returns 0 for a missing int,
                        // so the loop then does nothing.
                        array = MMKV.defaultMMKV().decodeInt("key_cache_new_user_follow_list_array_index")
                    } catch (e5: Exception) {
                        e5.printStackTrace()
                        array = 0
                    }
                    for (i in 0 until array) {
                        // The key is the prefix plus the index. For example, index 2 gives
                        // "key_cache_new_user_follow_list2".
                        val sb = StringBuffer("key_cache_new_user_follow_list")
                        sb.append(i)
                        val key = sb.toString()
                        val string = try {
                            MMKV.defaultMMKV().decodeString(key) ?: ""
                        } catch (e6: Exception) {
                            e6.printStackTrace()
                            ""
                        }
                        // Empty entries are skipped. If parsing throws, the outer catch ends the
                        // loop, and entries already added are kept.
                        if (!TextUtils.isEmpty(string)) {
                            followList.add(ShareHelper.getGson().fromJson(string, NewUserMediaType().type))
                        }
                    }
                } catch (e7: Exception) {
                    e7.printStackTrace()
                }
                if (followList.isNotEmpty()) {
                    MediaSourceEvent.onMediaSourceEvent(followList.map { it.name })
                    // Runs only when at least one entry was reported.
                    AppUtils.putList("key_cache_new_user_follow_list", null)
                }
            }
        }
        // The user is stored now, so the pay side can start for it (only the first call sets it up).
        PayHelper.init()
        // FcmTokenListener receives the token task when it completes.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener)
    }
}
