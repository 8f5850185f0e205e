/*
 * After an optional delay, fetches the user's power from the server, writes it into the locally
 * stored auth model and reports it through callback. A failed request, or a response without data,
 * reports null. When the VIP status in the new power differs from the value read before the
 * update, a SubscribeEvent is posted on the event bus before the callback runs.
 */
package app.pay

import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.http.api.RequestExecutor
import zd.ApiServiceHolder
import app.share.ShareHelper
import com.android.billingclient.api.v_2
import com.telrenia.android.localnews.core.eventbus.SubscribeEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay

suspend fun PayHelper.syncUserPower(delayMillis: Long, callback: PayHelper.PowerListener) {
    delay(delayMillis)
    val result = RequestExecutor.fetchWithDefaults(apiServiceManager = ApiServiceHolder,
        request = { it.fetchUserPowerSuspend() })
    result.data?.takeIf { result.error == null }?.let { resp ->
        if (resp.data == null) {
            callback.onVipResult(null)
        } else {
            val userPower: UserPower? = resp.data?.userPower
            if (userPower != null) {
                // Stamped with the local time of this sync before it is stored.
                userPower.syncTime = System.currentTimeMillis()
                // Read before the stored model is rewritten, so it holds the VIP state from before
                // this sync.
                val localIsVip = v_2.i()?.isVip() ?: false

                // An absent stored value leaves an empty string, which Gson parses to null, so no
                // model is written back. A parse error also leaves authModel null.
                var authModel: AuthModel? = null
                try {
                    var authModelJson = ""
                    try {
                        MMKV.defaultMMKV().decodeString("key_auth_model")?.let {
                            authModelJson = it
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    authModel = ShareHelper.getGson()
                        .fromJson(authModelJson, AuthModel::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                authModel?.let {
                    it.userPower = userPower
                    try {
                        val authModelJson = ShareHelper.getGson().toJson(it)
                        try {
                            MMKV.defaultMMKV().encode("key_auth_model", authModelJson)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                v_2.e = null
                v_2.i()

                if (localIsVip != userPower.isVip()) {
                    if (PayHelper.debug) {
                        userPower.isVip()
                    }
                    // The event is posted under the class name of SubscribeEvent, and nothing is
                    // posted if the bus holder returns null.
                    val event = SubscribeEvent()
                    (EventBusHolder.get() as EventBus?)?.post(
                        SubscribeEvent::class.java.name, event
                    )
                }

                callback.onVipResult(userPower)
            }
        }
    } ?: run {
        callback.onVipResult(null)
    }
}
