/*
 * Handles each emitted value as a pair of nullable user and nullable user-power response. A
 * present user with no preference categories gets ids from JSON entries cached in MMKV appended,
 * then is stored on authModel. A present power response is stamped with the current time and
 * stored. Afterwards authModel is handed on, weather loading starts in the view model's scope, and
 * the news media request task runs.
 */
package app.splash

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.news.media.NewsMediaRequestTask
import app.share.ShareHelper

class UserInfoCollector<T>(private val viewModel: SplashViewModel, private val authModel: AuthModel) : FlowCollector<T> {
    override suspend fun emit(it: T) {
        // Generic arguments are erased, so this cast checks only that the value is a Pair; wrong
        // element types fail later, when first or second is used.
        val result = it as Pair<User?, UserPowerResp?>
        viewModel.loadingState.postValue(true)
        if (null != result.first) {
            result.first!!.run {
                if (preferenceCategories.isNullOrEmpty()) {
                    // Preference ids cached locally before login are appended to the user
                    val ids = ArrayList<Int>()
                    try {
                        // If this read throws, count becomes 0 and the loop reads nothing.
                        val count = try {
                            MMKV.defaultMMKV().f("local_preference_ids_cache_array_index")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0
                        }
                        for (index in 0 until count) {
                            // Keys are the base name plus the index, e.g.
                            // local_preference_ids_cache0 for index 0.
                            val key = "local_preference_ids_cache$index"
                            var json = ""
                            try {
                                val stored = MMKV.defaultMMKV().decodeString(key)
                                if (stored != null) {
                                    json = stored
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Missing entries and failed reads both leave json empty and are
                            // skipped.
                            if (!TextUtils.isEmpty(json)) {
                                val gson: Gson = ShareHelper.getGson()
                                // Each entry becomes one element of ids; a parse failure jumps to
                                // the outer catch, ending the loop but keeping the ids already
                                // read.
                                ids.add(gson.fromJson(json, CategoryIdTypeToken().type))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (ids.isNotEmpty()) {
                        // isNullOrEmpty also passes null, so the list may need creating before ids
                        // can be appended.
                        if (null == preferenceCategories) {
                            preferenceCategories = ArrayList()
                        }
                        preferenceCategories?.addAll(ids)
                        try {
                            MMKV.defaultMMKV().w("local_preference_ids_cache")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            authModel.user = result.first!!
        }
        if (null != result.second) {
            // syncTime is set to the current time on the response's userPower before it is stored.
            authModel.userPower = result.second!!.userPower.apply { syncTime = System.currentTimeMillis() }
        }
        com.android.billingclient.api.v_2.p(authModel)
        // Launched in viewModelScope so emit does not wait for weather loading, and the load is
        // cancelled when the view model is cleared.
        viewModel.viewModelScope.launch { WeatherLoader(viewModel).load() }
        NewsMediaRequestTask.run()
    }
}
