/*
 * Fetches the news item behind a deep link and hands the result to the analytics layer. Network
 * errors, non-200 HTTP codes, an empty body, non-OK result codes other than -5007, and null data
 * each lead to a retry. A retry launches a new coroutine on the IO dispatcher with the count
 * raised by one, and this call then returns. Once the next count would reach 4, a failed
 * LoadDeepLink is sent instead. On success the news is stored in the database and read back. The
 * stored row is cached as JSON under "deep_link_news" in MMKV, its id is remembered, the app is
 * started if it is in the background, and a successful result carrying the row is posted.
 */
package app.news.util

import zd.ApiServiceHolder
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.db.NewsDb
import com.tencent.mmkv.MMKV
import app.news.db.DbNewsRepository
import app.http.api.RequestExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.share.ShareHelper
import app.startup.ActivityTracker

// Up to four attempts in total; failures are only logged on the last one (retryCount == 3).
suspend fun loadDeepLink(retryCount: Int, deepLink: String) {
    val map = HashMap<String, String>()
    map["deep_link"] = deepLink
    if (map.isEmpty()) return

    // The result carries either an error or data, which here is a Retrofit-style response whose
    // HTTP code and body are read below.
    val apiResult = RequestExecutor.fetchWithDefaults(ApiServiceHolder) { service ->
        service.fetchDeepLinkNews(map)
    }
    // Example: a first call with 0 that keeps failing schedules 1, 2 and 3. The call with 3 logs
    // "NetWork", computes 4 and sends the failed result instead of scheduling again.
    if (apiResult.error != null) {
        if (retryCount == 3) {
            Analytics.logEvent("DeepLink_Fail", "Reason", "NetWork",
                "deeplinkUri", deepLink,
                "httpCode", "",
                "retCode", "")
        }
        val nextRetry = retryCount + 1
        if (nextRetry >= 4) {
            Analytics.sendLoadResult(LoadDeepLink(false, null))
        } else {
            f0_2.a(Dispatchers.IO).launch {
                loadDeepLink(nextRetry, deepLink)
            }
        }
        return
    }
    val body = apiResult.data ?: return

    val httpCode = body.code()
    if (httpCode != 200) {
        if (retryCount == 3) {
            Analytics.logEvent("DeepLink_Fail", "Reason", "Others",
                "deeplinkUri", deepLink,
                "httpCode", "$httpCode",
                "retCode", "")
        }
        val nextRetry = retryCount + 1
        if (nextRetry >= 4) {
            Analytics.sendLoadResult(LoadDeepLink(false, null))
        } else {
            f0_2.a(Dispatchers.IO).launch {
                loadDeepLink(nextRetry, deepLink)
            }
        }
        return
    }
    val rspBody = body.body() ?: run {
        if (retryCount == 3) {
            // This failure is logged only when a deep-link news id is already set.
            Analytics.deepLinkNewsId?.let {
                Analytics.logEvent("DeepLink_Fail", "Reason", "response body null",
                    "deeplinkUri", deepLink,
                    "httpCode", "$httpCode",
                    "retCode", "")
            }
        }
        val nextRetry = retryCount + 1
        if (nextRetry >= 4) {
            Analytics.sendLoadResult(LoadDeepLink(false, null))
        } else {
            f0_2.a(Dispatchers.IO).launch {
                loadDeepLink(nextRetry, deepLink)
            }
        }
        return
    }

    if (!rspBody.isCodeOk()) {
        // Codes -8 and -5 retry without ever logging. Code -5007 does not retry: it logs "NoNews"
        // on any attempt, posts a failure and clears the stored news id.
        when (rspBody.code) {
            -8, -5 -> {
                val nextRetry = retryCount + 1
                if (nextRetry >= 4) {
                    Analytics.sendLoadResult(LoadDeepLink(false, null))
                } else {
                    f0_2.a(Dispatchers.IO).launch {
                        loadDeepLink(nextRetry, deepLink)
                    }
                }
            }

            -5007 -> {
                Analytics.logEvent("DeepLink_Fail", "Reason", "NoNews",
                    "deeplinkUri", deepLink,
                    "httpCode", "$httpCode",
                    "retCode", "${rspBody.code}")

                Analytics.postLoadResult(LoadDeepLink(false, null))
                Analytics.deepLinkNewsId = null
            }

            else -> {
                if (retryCount == 3) {
                    Analytics.logEvent("DeepLink_Fail", "Reason", "Others",
                        "deeplinkUri", deepLink,
                        "httpCode", "$httpCode",
                        "retCode", "${rspBody.code}")
                }
                val nextRetry = retryCount + 1
                if (nextRetry >= 4) {
                    Analytics.sendLoadResult(LoadDeepLink(false, null))
                } else {
                    f0_2.a(Dispatchers.IO).launch {
                        loadDeepLink(nextRetry, deepLink)
                    }
                }
            }
        }
        return
    }

    val data = rspBody.data ?: run {
        if (retryCount == 3) {
            Analytics.logEvent("DeepLink_Fail", "Reason", "response data null",
                "deeplinkUri", deepLink,
                "httpCode", "$httpCode",
                "retCode", "${rspBody.code}")
        }
        val nextRetry = retryCount + 1
        if (nextRetry >= 4) {
            Analytics.sendLoadResult(LoadDeepLink(false, null))
        } else {
            f0_2.a(Dispatchers.IO).launch {
                loadDeepLink(nextRetry, deepLink)
            }
        }
        return
    }

    // A missing news object ends the call with no retry and no result sent.
    val news = data.news ?: return
    // These overwritten fields, together with newsId, are the exact key used to read the row back
    // below.
    news.newsType = "${news.mediaId}"
    news.type = "deeplink"
    DbNewsRepository(NewsDb.getInstance(NewsApplication.getAppContext())).run {
        news.toString()
        insertUpdateNews(news)
        // The row read back, not the network object, is what gets cached and posted, so it carries
        // its database id.
        val newDb = getNewsByPrecise(news.newsId, news.type, news.newsType)
        try {
            val repository = MMKV.defaultMMKV()
            // When the read-back finds nothing, the JSON-writing branch is skipped and only w is
            // called on the "deep_link_news" key.
            if (newDb == null) {
                repository.w("deep_link_news")
            } else {
                // Gson serializes the database row, so the cached JSON matches the stored record.
                val newsJson = ShareHelper.getGson().toJson(newDb)
                try {
                    MMKV.defaultMMKV().q("deep_link_news", newsJson)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        newDb?.id
        news.toString()
        // Set before the foreground check and the posted result, so both see the new id.
        Analytics.deepLinkNewsId = news.newsId
        if (!ActivityTracker.inForeground) {
            Analytics.startApp()
        }
        // A success result can still carry a null row if the read-back found nothing.
        Analytics.postLoadResult(LoadDeepLink(true, newDb))
    }
}
