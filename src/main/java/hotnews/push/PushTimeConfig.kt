package hotnews.push

import app.news.util.DateHelper
import app.prefs.MMKVNewsRepository
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * HotNewsPushCoroutine resets enabled to true at the start of each run.
 */
class PushTimeConfig {
    var enabled = true
    var startSecond = 61200
    var endSecond = 79200
    val clock = MMKVNewsRepository()

    /**
     * Whether the hot news push may show now: from the second day of the permission guide on, once
     * a day, inside a window from a start time drawn between 17:00 and 19:00 up to endSecond.
     */
    fun canShow(): Boolean {
        return if (DateHelper.getPermissionGuideDays() >= 2) {
            // 当前时刻
            val nowSeconds: Long = DateHelper.getSecondsSinceMidnight()
            val currentTime: Long = System.currentTimeMillis()
            // 获取上次热点推送展示日期
            val lastPushShowDate = try {
                // A read failure or a missing date yields "", which never matches today, so
                // the hot push stays eligible.
                MMKV.defaultMMKV().decodeString("last_hot_news_push_show_date")
                    ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

            // 当天未展示过热点推送
            if (DateHelper.formatDate(currentTime) != lastPushShowDate) {
                if (enabled) {
                    enabled = false
                    // 61200..68399 seconds, from 17:00 to just before 19:00. It is redrawn
                    // only while enabled is true.
                    startSecond = Random.nextInt(61200, 68400)
                }
                // Eligible from the drawn time up to, but not including, endSecond.
                nowSeconds < endSecond && startSecond <= nowSeconds
            } else {
                false
            }
        } else {
            false
        }
    }

    /** Posts the hot news push from the IO dispatcher. */
    fun show() {
        CoroutineScope(Dispatchers.IO).launch { with(HotNewsPushCoroutine(this@PushTimeConfig)) { run() } }
    }
}
