/*
 * Handles resident-notification refresh broadcasts: onReceive stops when context is null,
 * notifications are disabled or isRapidRepeat() returns true, and otherwise runs handleRefresh on
 * the IO dispatcher. handleRefresh logs notification-bar clicks, refuses to start while refreshing
 * is set, shows the refreshing notification for bar requests and asks PushDataSource for resident
 * news with a ResidentRefreshCallback, which clears the flag.
 */
package app.tts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import app.analytics2.AnalyticsManager
import app.news.util.PermissionUtils
import app.news.util.isRapidRepeat
import app.push.NotificationHelper
import app.push2.PushDataSource
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ResidentRefreshReceiver : BroadcastReceiver() {

    companion object {}

    private val repository = PushDataSource.instance
    /**
     * Set before each request and cleared by ResidentRefreshCallback; calls arriving while it is
     * true return early.
     */
    var refreshing = false

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return

        if (!PermissionUtils.isNotificationEnabled(context)) return

        if (isRapidRepeat()) {
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            handleRefresh(context, intent)
        }
    }

    suspend fun handleRefresh(context: Context, intent: Intent?) {
        // fromType is null without an intent and -1 when the extra is missing; only 1 counts as a
        // notification-bar request.
        val fromType = intent?.getIntExtra("INTENT_KEY_FROM", -1)
        if (fromType == 1 && !TextUtils.isEmpty("Notification_Bar_Refresh_Click")) {
            AnalyticsManager.instance.submitRawEvent("Notification_Bar_Refresh_Click", null)

            NewsApplication.getAppHelper()
            if (!TextUtils.isEmpty("Notification_Bar_Refresh_Click")) {
                android.support.v4.media.a_2.c(NewsApplication, "Notification_Bar_Refresh_Click", null)
            }
        }

        if (refreshing) {
            return
        }
        refreshing = true

        if (fromType == 1) {
            try {
                NotificationManagerCompat.from(context)
                    .notify(
                        10001,
                        NotificationHelper.buildRefreshingNotification(context)
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        repository.getResidentNews(ResidentRefreshCallback(this, context, fromType, intent))
    }

}
