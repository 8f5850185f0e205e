/*
 * Waits 600 ms, then recreates the given detail activity only when the tracked top activity exists
 * and is not a NewsDetailActivity.
 */
package newsdetail

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.startup.ActivityTracker

class DayNightRecreateLambda(private val activity: NewsDetailActivity) {
    suspend operator fun invoke() {
        delay(600L)
        // The check and recreate() run in a MainScope coroutine, which uses the main dispatcher.
        MainScope().launch {
            var topActivity = ActivityTracker.currentActivity
            if (topActivity != null && topActivity !is NewsDetailActivity) {
                activity.recreate()
            }
        }
    }
}
