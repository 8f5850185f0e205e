/*
 * Counts news-detail opens in MMKV and logs an AppsFlyer milestone event at the 4th, 6th, 8th and
 * 10th open if they happen within 48 hours of the stored first-open time. Each call reads the
 * counter, increments it, writes it back, and only then checks the time window and the milestone
 * count.
 */
package newsdetail

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import java.util.HashMap
import java.util.concurrent.TimeUnit

class CheckAgentLambda {
    suspend operator fun invoke() {
        // 上报af数据
        var newsDetailOpenCount = try {
            MMKV.defaultMMKV().decodeLong("last_open_news_count")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        newsDetailOpenCount++
        try {
            MMKV.defaultMMKV().encode("last_open_news_count", newsDetailOpenCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If this read fails, time is 0, so the elapsed time is the whole epoch offset and no
        // milestone can fire.
        val time = try {
            MMKV.defaultMMKV().decodeLong("first_open_app_time")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        // Example: a first open at T and now at T + 47h is under 48h, so milestones apply; at T +
        // 49h nothing is logged. The checks test exact equality, so counts 5, 7, 9 and 11 or more
        // log nothing, and each milestone fires at most once while the counter keeps growing.
        if (System.currentTimeMillis() - time < TimeUnit.HOURS.toMillis(48L)) {
            if (newsDetailOpenCount == 4L) {
                val applicationContext: Context = NewsApplication.appHelper.instance().applicationContext
                AppsFlyerLib.getInstance().logEvent(applicationContext, "Read48_NewsDetail_004", HashMap<String, Any>())
            } else if (newsDetailOpenCount == 6L) {
                val applicationContext: Context = NewsApplication.appHelper.instance().applicationContext
                AppsFlyerLib.getInstance().logEvent(applicationContext, "Read48_NewsDetail_006", HashMap<String, Any>())
            } else if (newsDetailOpenCount == 8L) {
                val applicationContext: Context = NewsApplication.appHelper.instance().applicationContext
                AppsFlyerLib.getInstance().logEvent(applicationContext, "Read48_NewsDetail_008", HashMap<String, Any>())
            } else if (newsDetailOpenCount == 10L) {
                val applicationContext: Context = NewsApplication.appHelper.instance().applicationContext
                AppsFlyerLib.getInstance().logEvent(applicationContext, "Read48_NewsDetail_010", HashMap<String, Any>())
            }
        }
    }
}
