/*
 * Waits ten seconds, disables the owning PushNotifyTask, and, only if NewsApplication is not yet
 * initialized, shows a retain push for the news id held by ActivityTracker. Below Android 10, with
 * auto-start permission, it opens RetainNewsPushActivity directly and logs the show. Otherwise it
 * loads the news image and hands it to RetainNewsNotifyCallback.
 */
package app.push3

import android.os.Build
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.push.RetainNewsPushActivity
import com.tencent.mmkv.MMKV
import app.news.util.Analytics
import app.news.util.PermissionUtils
import app.push.NotificationHelper
import app.push2.PushDataSource
import app.startup.ActivityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RetainNewsPushCoroutine(private val owner: PushNotifyTask) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(10000L)

// 10s 结束这个挽留 P push
        owner.enabled = false

        if (NewsApplication.isInitialized) {
            return
        }
        val pushDataSource = PushDataSource.instance
        val newsId = ActivityTracker.newsId
        // A null id or -1 means no news to retain, and nothing is shown.
        val news: News? = if (newsId != null && newsId.toLong() != -1L) {
            pushDataSource.repository.getNewsByNewsId(newsId.toLong())
        } else {
            null
        }
        if (news != null) {
            val app = NewsApplication.appHelper.getApplication()
            // Launching an activity directly is tried only below Q; on Q and above, or without
            // auto-start permission, the notification path is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && PermissionUtils.isAutoStartEnabled(app)) {
                val intent = RetainNewsPushActivity.createIntent(news)
                app.startActivity(intent)
                val retainPushShowTime = System.currentTimeMillis()
                try {
                    MMKV.defaultMMKV().encode("last_comment_news_push_show_time", retainPushShowTime)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Analytics.logEvent("Sum_Push_Show", "Function", "Retain", "Style", "ACTIVITY")
            } else {
                NotificationHelper.loadNewsImage(news, PushNotifyTask.imageWidth, PushNotifyTask.imageHeight, RetainNewsNotifyCallback(news))
            }
        }
    }
}
