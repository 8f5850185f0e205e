package app.news.util

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.analytics2.AnalyticsManager
import com.google.gson.JsonObject
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import app.share.ShareHelper
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * The app's event logging. Every event goes two ways: to the app's own report queue
 * (AnalyticsManager.submitRawEvent) and to Firebase (AnalyticsHelper.logEvent). Also holds the
 * deep-link state the splash, the loader and MainActivity share.
 */
object Analytics {

    /**
     * Id of the news opened by the current deep link; null when there is none.
     */
    @JvmField
    var deepLinkNewsId: Long? = null

    @JvmField
    var lastDeepLinkNewsInfo: News? = null

    @JvmField
    var channelCode: String? = null

    /**
     * Set once the first-interaction start-up (analytics start) has run in this process.
     */
    @JvmField
    var firstInteractBooted = false

    /**
     * params are key/value pairs: name, "Key1", value1, "Key2", value2, ... An empty name logs
     * nothing. A pair whose key is empty is left out; a null value is sent as "".
     */
    @JvmStatic
    fun logEvent(eventName: String, vararg params: String?) {
        if (TextUtils.isEmpty(eventName)) return
        var body: JsonObject? = null
        var bundle: Bundle? = null
        if (params.size >= 2) {
            body = JsonObject()
            bundle = Bundle()
            var i = 0
            while (i + 1 < params.size) {
                val key = params[i]
                val value = params[i + 1] ?: ""
                if (!TextUtils.isEmpty(key)) {
                    body.addProperty(key, value)
                    bundle.putString(key, value)
                }
                i += 2
            }
        }
        AnalyticsManager.instance.submitRawEvent(eventName, body)
        AnalyticsHelper.logEvent(eventName, bundle)
    }

    /**
     * How long a page was shown, from start to end (milliseconds), in whole seconds.
     */
    @JvmStatic
    fun reportStayTime(start: Long, end: Long, page: String) {
        logEvent("Sum_StayTime", "From", page, "Time", ((end - start) / 1000L).toString())
    }

    @JvmStatic
    fun onSplashLoad() {
        logEvent("Splash_Show")
    }

    /**
     * Hands a deep-link load result to the observers of LoadDeepLink (MainActivity). Nobody
     * observing means it is dropped.
     */
    @JvmStatic
    fun sendLoadResult(result: LoadDeepLink) {
        EventBusHolder.get().post(LoadDeepLink::class.java.name, result)
    }

    /**
     * Like sendLoadResult, and also keeps the result under "deeplink_event_key", where the
     * splash and the recommend popup read it back when no observer was there to receive it.
     */
    @JvmStatic
    fun postLoadResult(result: LoadDeepLink) {
        try {
            MMKV.defaultMMKV().encode("deeplink_event_key", ShareHelper.getGson().toJson(result))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sendLoadResult(result)
    }

    /**
     * Passes a stored load result on once LoadDeepLink has an observer, trying up to 3 times a
     * second apart; retryCount counts the tries made.
     */
    @JvmStatic
    suspend fun reportDeepLinkEvent(link: LoadDeepLink, retryCount: Ref.IntRef) {
        while (retryCount.element < 3) {
            val flow = EventBusHolder.get().getEventFlow(LoadDeepLink::class.java.name)
            if (flow != null && flow.subscriptionCount.value > 0) {
                sendLoadResult(link)
                return
            }
            retryCount.element++
            delay(1000L)
        }
    }

    /**
     * Brings the app to the front through its launcher activity.
     */
    @JvmStatic
    fun startApp() {
        try {
            val context = NewsApplication.getAppContext()
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
