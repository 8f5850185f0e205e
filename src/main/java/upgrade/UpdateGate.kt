package upgrade

import app.news.util.DateHelper
import com.tencent.mmkv.MMKV

/**
 * Lets the update notice through once per calendar day. CheckUpdateCoroutine stores the day it
 * showed the notice under "last_check_update_time"; the gate is open on any other day, and reset
 * (no newer version) forgets the stored day.
 */
object UpdateGate {

    fun isAllowed(): Boolean {
        val lastShowDate = try {
            MMKV.defaultMMKV().decodeString("last_check_update_time", "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        return lastShowDate != DateHelper.formatDate(System.currentTimeMillis())
    }

    fun reset() {
        try {
            MMKV.defaultMMKV().removeValueForKey("last_check_update_time")
            MMKV.defaultMMKV().removeValueForKey("last_check_update_time_show")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
