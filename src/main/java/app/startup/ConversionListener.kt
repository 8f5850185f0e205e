/*
 * Handles attribution callbacks: the app-open and failure callbacks only log, while the
 * conversion-success callback does the real work. From a non-empty conversion map it reads
 * af_status and media_source, and calls MMKV with "key_fb_user" for a non-organic install whose
 * media source starts with "facebook". If deep_link_sub1 is present, a coroutine decodes it as
 * Base64 JSON and takes news_id. It then fetches that news through ApiServiceHolder, saves it to
 * the news database, reads it back and writes its Gson JSON under "deep_link_news". Last, it calls
 * MMKV with "key_gy_from".
 */
package app.startup

import android.util.Base64
import android.util.Log
import app.http.api.RetryPolicy
import zd.ApiServiceHolder
import app.news.db.DbNewsRepository
import app.news.util.PermissionScopes
import app.share.ShareHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.StandardCharsets

class ConversionListener : app.analytics2.ConversionListener {
    override fun onAppOpenAttribution(map: Map<String, String>?) {
        val str = "afgy-onAppOpenAttribution : $map"
        val tag = "AFConversionListener"
        Log.e(tag, str)
    }

    override fun onAttributionFailure(str: String?) {
            val str2 = "afgy-onAttributionFailure : $str"
            val tag = "AFConversionListener"
            Log.e(tag, str2)
    }

    override fun onConversionDataFail(str: String?) {
        val str2 = "afgy-onConversionDataFail : $str"
        val tag = "AFConversionListener"
        Log.e(tag, str2)
    }

    override fun onConversionDataSuccess(conversionDataMap: Map<String, Any>?) {
        val str4 = "AFConversionListener，conversionDataMap："
        Log.e("AFConversionListener", str4 + conversionDataMap)
        // A null or empty map does nothing, and the "key_gy_from" call at the end is skipped too.
        if (conversionDataMap != null && conversionDataMap.isNotEmpty()) {
            var deepLinkSub1: String?
            try {
                val str5 = "af_status"
                // A missing af_status throws here, and the outer catch handles it. That skips the
                // media-source and deep-link steps, but the "key_gy_from" step below still runs.
                val status = conversionDataMap[str5]!!.toString()
                val str6 = "AFConversionListener status="
                Log.e("AFConversionListener", str6 + status)
                // The match is exact and case-sensitive, so only the literal "Organic" skips the
                // media-source check.
                if (status != "Organic") {
                    val str7 = "media_source"
                    // Lowercasing lets values such as "Facebook_Ads" pass the "facebook" prefix
                    // test.
                    val mediaSource = conversionDataMap[str7]!!.toString().lowercase()
                    val str8 = "facebook"
                    if (mediaSource.startsWith(str8)) {
                        try {
                            val str9 = "key_fb_user"
                            MMKV.l().r(str9, true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                val str10 = "deep_link_sub1"
                val obj = conversionDataMap[str10]
                if (obj != null) {
                    deepLinkSub1 = obj.toString()
                    // The rest runs asynchronously, so this callback returns before the deep link
                    // is decoded or fetched. Failures inside the coroutine never reach the outer
                    // catch.
                    PermissionScopes.defaultScope.launch {
                        val str = try {
                            // Flag 2 is Base64.NO_WRAP. Input that is not valid Base64 ends the
                            // coroutine silently through the catch below.
                            String(Base64.decode(deepLinkSub1, 2), StandardCharsets.UTF_8)
                        } catch (e: IllegalArgumentException) {
                            return@launch
                        }
                        Log.e("AFConversionListener", "deep_link_sub1=" + str)
                        val opt = try {
                            // optString gives an empty string when news_id is absent. Text that is
                            // not a JSON object throws and ends the coroutine.
                            JSONObject(str).optString("news_id")
                        } catch (e: JSONException) {
                            return@launch
                        }
                        Log.e("AFConversionListener", "newsStrId=" + opt)
                        try {
                            // For example, {"news_id":"123"} yields 123, while an absent id yields
                            // -1 and no fetch. A non-numeric id throws NumberFormatException,
                            // which the catch at the end of this block handles.
                            val j = if (opt.isNotEmpty()) opt.toLong() else -1L
                            if (j != -1L) {
                                // Fetch the full news and cache it for the deep link
                                ApiServiceHolder.collectRequest(
                                    ApiServiceHolder.requestFlow { fetchNewsInfo(FullNewsReq(j)) },
                                    RetryPolicy(true, CancellationFilter()),
                                    { }
                                ) { newsInfoRsp: NewsInfoRsp ->
                                    val news = newsInfoRsp.news ?: return@collectRequest
                                    news.detailNewsSetContent()
                                    val dbNewsRepository = DbNewsRepository(NewsDb.getInstance(NewsApplication.getApplication()))
                                    dbNewsRepository.insertUpdateNews(news)
                                    // The stored row is read back by id, type and newsType, so the
                                    // JSON saved below comes from the database rather than the
                                    // response object.
                                    val byPrecise = dbNewsRepository.getNewsByPrecise(
                                        news.newsId, news.type, news.newsType
                                    )
                                    try {
                                        val mmkv = MMKV.l()
                                        // With no matching row, w is called for "deep_link_news";
                                        // otherwise q stores the serialized row under that key.
                                        if (byPrecise == null) {
                                            mmkv.w("deep_link_news")
                                        } else {
                                            val json = ShareHelper.getGson().toJson(byPrecise)
                                            try {
                                                MMKV.l().q("deep_link_news", json)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    } catch (e2: Exception) {
                                        e2.printStackTrace()
                                    }
                                    Log.e("AFConversionListener", "保存新闻到mmkv")
                                }
                            }
                        } catch (e2: Throwable) {
                            e2.printStackTrace()
                        }
                    }
                }
            } catch (e2: Throwable) {
                e2.printStackTrace()
            }
            // Runs for every non-empty map, even when the block above threw.
            try {
                val str11 = "key_gy_from"
                MMKV.l().r(str11, true)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }
}
