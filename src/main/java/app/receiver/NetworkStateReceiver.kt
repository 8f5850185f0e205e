/*
 * Handles connectivity broadcasts. It posts a NetworkChangeEvent with the current availability and
 * restores the user session when a network is available. Unless isRapidRepeat() is true, it then
 * checks the active connection on AppScope. While autoDownloadPending is true, a connected Wi-Fi
 * network with auto-download enabled calls SelbeRelService.onNetworkChanged(true). Any connected
 * network then sends the refresh broadcast and clears the flag.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.http.api.NetworkUtils
import app.news.util.AppScope
import app.news.util.isRapidRepeat
import app.selberel.SelbeRelService
import app.util.ContextUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

class NetworkStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        val netWorkState = NetworkUtils.isNetworkAvailable(context)
        (EventBusHolder.get() as EventBus?)?.post(
            NetworkChangeEvent::class.java.name,
            NetworkChangeEvent(netWorkState)
        )

        if (netWorkState) {
            ContextUtils.restoreSession(context, UserSessionRestorer())
        }

        // The event post and session restore above run before this check, so they happen even for
        // broadcasts that it skips.
        if (isRapidRepeat()) {
            return
        }
        AppScope.launch {
            // The stored setting defaults to true when it is unset, but a read failure yields
            // false and so disables the Wi-Fi trigger.
            val enableDownloadImageWifi = try {
                MMKV.defaultMMKV().decodeBool("auto_down_load_wifi_key", true)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            try {
                val manager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var networkInfo: NetworkInfo? = null
                try {
                    networkInfo = manager.activeNetworkInfo
                } catch (e: Exception) {
                }
                if (networkInfo == null) {
                    return@launch
                }
                if (!networkInfo.isConnected) {
                    networkTypeName(networkInfo.type)
                    return@launch
                }
                networkTypeName(networkInfo.type)
                val type = networkInfo.type
                if (type == ConnectivityManager.TYPE_WIFI) {
                    if (autoDownloadPending && enableDownloadImageWifi) {
                        SelbeRelService.onNetworkChanged(true)
                    }
                }
            } catch (e: Throwable) {
                // Any failure in the lookup ends the coroutine here, so no refresh broadcast is
                // sent and autoDownloadPending stays true.
                return@launch
            }
            try {
                NewsApplication.context()
                    .sendBroadcast(Intent("com.telrenia.android.globalnews.resident.refresh"))

                // The flag is cleared after any connected pass, mobile data included. If the first
                // such pass is on mobile data, a later Wi-Fi connection no longer calls
                // onNetworkChanged.
                if (autoDownloadPending) {
                    autoDownloadPending = false
                }

            } catch (e: Throwable) {
            }
        }
    }

    private fun networkTypeName(type: Int): String {
        return when (type) {
            ConnectivityManager.TYPE_MOBILE -> "移动数据网络"
            ConnectivityManager.TYPE_WIFI -> "WIFI网络"
            else -> ""
        }
    }

    companion object {
        /**
         * Starts true in each process; nothing in this file sets it back to true once it is
         * cleared.
         */
        var autoDownloadPending = true
    }
}
