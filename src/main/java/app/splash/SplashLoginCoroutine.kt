/*
 * Runs a sequence of follow-up steps for an AuthModel. When the user has no preference categories,
 * it reads cached ids from MMKV, parses each with Gson, appends them to the user and posts a
 * PreferenceEvent. It then passes the model to v_2.p, launches WeatherLoader in the view model
 * scope, marks loading true and requests user power. RequestFlowMapper builds that request, and
 * UserPowerSaver stores its result on the same AuthModel.
 */
package app.splash

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import zd.ApiService
import zd.ApiServiceHolder
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.news.media.NewsMediaRequestTask
import app.share.ShareHelper
import app.kotlin.internal.AppUtils
import com.android.billingclient.api.v_2
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.Objects

internal class SplashLoginCoroutine(private val viewModel: SplashViewModel) : suspend (AuthModel) -> Unit {

    override suspend fun invoke(auth: AuthModel) {
        SplashViewModel.defaultValue
        // Restore the locally cached preference ids when the account has none.
        if (auth.user.preferenceCategories.isNullOrEmpty()) {
            val localPreferenceIds = ArrayList<Int>()
            try {
                // A failed read of the stored count falls back to 0, so no cached ids are read.
                val arraySize = try {
                    MMKV.defaultMMKV().decodeInt("local_preference_ids_cache_array_index")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                // Each entry sits under the key plus its index; e.g. a count of 3 with values "5",
                // "" and "7" yields [5, 7], since empty or missing values are skipped.
                for (i in 0 until arraySize) {
                    val key = "local_preference_ids_cache$i"
                    var idJson = try {
                        MMKV.defaultMMKV().decodeString(key) ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    if (!TextUtils.isEmpty(idJson)) {
                        // A parse failure jumps to the outer catch, ending the loop while keeping
                        // the ids already added.
                        val id = ShareHelper.getGson().fromJson<Int>(idJson, PreferenceIdTypeToken().type)
                        localPreferenceIds.add(id)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SplashViewModel.defaultValue
            localPreferenceIds.toString()
            // Cached ids are merged only when at least one was read; the list is created first if
            // it is null.
            if (localPreferenceIds.isNotEmpty()) {
                if (auth.user.preferenceCategories == null) auth.user.preferenceCategories =
                    ArrayList()
                Objects.toString(auth.user.preferenceCategories)
                auth.user.preferenceCategories?.addAll(localPreferenceIds)
                try {
                    MMKV.defaultMMKV().removeValueForKey("local_preference_ids_cache")
                    AppUtils.putList("local_preference_ids_cache", null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The event is posted even when nothing was restored, and only if a bus instance
            // exists.
            val event = PreferenceEvent(true)
            val rxBus = EventBusHolder.get()
            rxBus?.post(PreferenceEvent::class.java.name, event)
        }
        v_2.p(auth)
        viewModel.viewModelScope.launch { WeatherLoader(viewModel).load() }
        viewModel.loadingState.postValue(true)

        val userPowerFlow = ApiServiceHolder.requestFlow(block = RequestFlowMapper)
        ApiServiceHolder.collectRequest(userPowerFlow, onSuccess = UserPowerSaver(auth))
    }

    object RequestFlowMapper : (ApiService) -> Flow<BaseResponse<UserPowerResp>> {
        override fun invoke(apiService: ApiService): Flow<BaseResponse<UserPowerResp>> {
            return apiService.fetchUserPower()
        }
    }

    internal class UserPowerSaver(private val authModel: AuthModel) : suspend (UserPowerResp) -> Unit {
        override suspend fun invoke(userPowerResp: UserPowerResp) {
            val userPowerRspModel = userPowerResp.userPower
            // Stamps the response with the current time before attaching it to the auth model and
            // passing that model to v_2.p.
            userPowerRspModel.syncTime = System.currentTimeMillis()
            authModel.userPower = userPowerRspModel
            v_2.p(authModel)
            NewsMediaRequestTask.run()
        }
    }

    internal class PreferenceIdTypeToken : TypeToken<Int>()
}
