/*
 * Saves the main screen's restore state, then syncs the day-night mode. It sets
 * ActivityTracker.resumedOnce and stores a MainRestoreBean as Gson JSON under restore_main_bean in
 * the default MMKV.
 */
package app.main

import app.news.util.syncDayNightMode
import app.share.ShareHelper
import app.startup.ActivityTracker
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.model.MainRestoreBean
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV

class MainRestoreSaver(
    private val activity: MainActivity,
    private val event: DayNightEvent
) {
    fun run() {
        ActivityTracker.resumedOnce = true
        val mainBean = MainRestoreBean(activity.currentTag, true, event.isFromMain)
        // Save failures are only printed, so the mode sync below still runs even if nothing was
        // stored.
        try {
            MMKV.defaultMMKV()
            val json = ShareHelper.getGson().toJson(mainBean)
            try {
                MMKV.defaultMMKV()!!.encode("restore_main_bean", json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mainBean.toString()
        syncDayNightMode()
    }
}
