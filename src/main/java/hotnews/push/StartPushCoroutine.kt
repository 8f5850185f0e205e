/*
 * Posts the notification from HotNewsPushCoroutine under ID 10007, sets HotNewsPushActivity's
 * source tag to PUSH, and two seconds later logs a show event carrying that tag; a null
 * notification does nothing.
 */
package hotnews.push

import android.app.Notification
import androidx.core.app.NotificationManagerCompat
import com.telrenia.android.localnews.ui.push.HotNewsPushActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.news.util.Analytics
import app.news.util.AppScope

class StartPushCoroutine(
    private val notification: Notification?,
    private val notificationManager: NotificationManagerCompat

) {



    fun CoroutineScope.startPush() {
        notification?.let {
            notificationManager.notify(10007, it)
            HotNewsPushActivity.sourceTag = "PUSH"

            AppScope.launch {
                DelayedStatsCoroutine().run()
            }
        }
    }

    class DelayedStatsCoroutine {

        suspend fun run() {
            // runCatching also catches cancellation of the delay, so no failure leaves AppScope.
            runCatching {
                delay(2000L)
                Analytics.logEvent(
                    "Sum_Push_Show",
                    "Function", "TopNews", "Style", HotNewsPushActivity.sourceTag
                )
            }.onFailure { e -> e.toString() }
        }
    }

}
