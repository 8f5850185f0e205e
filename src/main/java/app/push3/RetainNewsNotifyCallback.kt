/*
 * Posts the retain-news notification and serves as the bitmap callback for
 * NotificationHelper.loadNewsImage. It records the normal-push show time and fills up to three
 * RemoteViews with title, content, media name, publish time, image and badge. Views are chosen by
 * API level in the same way as the hot-comment push. The fixed id 10004 means a new post replaces
 * the previous retain notification. Failures while building or posting are dropped, and the source
 * tag and delayed show statistic run either way.
 */
package app.push3

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.news.util.ThemeColors
import app.news.util.PermissionScopes
import app.push.NotificationHelper
import app.util.DeviceUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.push.RetainNewsPushActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

class RetainNewsNotifyCallback(private val news: News) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        val newsPushShowTime = System.currentTimeMillis()
        try {
            // Written first, so the timestamp is updated even when posting later fails.
            MMKV.defaultMMKV().encode("last_normal_push_show_time", newsPushShowTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Thread.currentThread().name
        val context = NewsApplication.appHelper.getApplication().applicationContext
        try {
            // The constant id is also the delete intent's request code and the stored push id, so
            // each post reuses the same slot.
            val notifyId = 10004
            // This resource is used only by bigLayout. The expanded view always uses
            // layout_push_retain_small.
            val smallLayoutId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                R.layout.layout_push_retain_small
            } else {
                R.layout.layout_push_retain_small_old_version
            }
            val title = news.title
            val content = news.content
            val mediaName = news.mediaName
            val time = news.getPublish(context)

            // When bitmap is null, iv_news is left as the layout defines it, in all three views.
            val smallLayout = RemoteViews(context.packageName, R.layout.layout_push_retain_small).apply {
                setTextViewText(R.id.tv_title, title)
                setTextViewText(R.id.tv_content, content)
                setTextViewText(R.id.tv_media_slot, mediaName)
                setTextViewText(R.id.tv_time, time)
                if (bitmap != null) {
                    setImageViewBitmap(R.id.iv_news, bitmap)
                }
                NotificationHelper.setMediaBadge(this, news)
            }
            val bigLayout = RemoteViews(context.packageName, smallLayoutId).apply {
                setTextViewText(R.id.tv_title, title)
                setTextViewText(R.id.tv_content, content)
                setTextViewText(R.id.tv_media_slot, mediaName)
                setTextViewText(R.id.tv_time, time)
                if (bitmap != null) {
                    setImageViewBitmap(R.id.iv_news, bitmap)
                }
                NotificationHelper.setMediaBadge(this, news)
            }

            // Built only on S and above; below S the builder uses bigLayout as the collapsed
            // content instead.
            val collapseView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RemoteViews(context.packageName, R.layout.layout_push_retain_collapse).apply {
                    setTextViewText(R.id.tv_title, title)
                    setTextViewText(R.id.tv_content, content)
                    setTextViewText(R.id.tv_media_slot, mediaName)
                    setTextViewText(R.id.tv_time, time)
                    if (bitmap != null) {
                        setImageViewBitmap(R.id.iv_news, bitmap)
                    }
                    NotificationHelper.setMediaBadge(this, news)
                }
            } else {
                null
            }

            // Theme colors set only the title on bigLayout but all four text fields on
            // smallLayout. The collapsed view keeps its layout colors.
            if (ThemeColors.isEnabled()) {
                bigLayout.setTextColor(R.id.tv_title, ThemeColors.from(context).primaryTextColor)
                smallLayout.setTextColor(R.id.tv_title, ThemeColors.from(context).primaryTextColor)
                smallLayout.setTextColor(R.id.tv_content, ThemeColors.from(context).secondaryTextColor)
                smallLayout.setTextColor(R.id.tv_media_slot, ThemeColors.from(context).secondaryTextColor)
                smallLayout.setTextColor(R.id.tv_time, ThemeColors.from(context).secondaryTextColor)
            }

            // Posts on its own channel, "retain_news_notification", rather than the "news_push"
            // channel used by the hot-comment push.
            val builder = NotificationCompat.Builder(context, "retain_news_notification").apply {
                setPriority(NotificationCompat.PRIORITY_MAX)
                setSmallIcon(R.drawable.ic_notification)
                // The time-based group key gives each post its own group, so it is not bundled
                // with other pushes.
                setGroup("push_${System.currentTimeMillis()}")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && collapseView != null) {
                    setCustomHeadsUpContentView(collapseView)
                    setCustomContentView(collapseView)
                    setCustomBigContentView(smallLayout)
                } else {
                    setCustomContentView(bigLayout)
                    setCustomBigContentView(smallLayout)
                }

                setContentTitle(news.title)

                // Request codes 30017 and 30018 differ from those used for the hot-comment intents
                // (30015 and 30016), keeping the PendingIntents apart.
                val pendingIntent = DeviceUtils.getNewsPendingIntent(context, notifyId, 30017, news)
                setContentIntent(pendingIntent)

                if (NotificationHelper.isFullScreenNoticeEnabled()) {
                    val fullScreenIntent = RetainNewsPushActivity.createIntent(news)
                    // FLAG_IMMUTABLE is added only on S and above, where a PendingIntent must
                    // state its mutability.
                    val mutable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                    val flag = mutable or PendingIntent.FLAG_UPDATE_CURRENT
                    val fullScreenPendingIntent = try {
                        PendingIntent.getActivity(context, 30018, fullScreenIntent, flag)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                    // A null PendingIntent reaches setFullScreenIntent if creation threw; building
                    // still continues.
                    setFullScreenIntent(fullScreenPendingIntent, true)
                }

                val deleteFlag = PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0 else PendingIntent.FLAG_IMMUTABLE)
                val deletePendingIntent = try {
                    val deleteIntent = Intent("INTENT_KEY_FROM")
                    deleteIntent.putExtra("INTENT_KEY_ID", notifyId)
                    // The request code is the fixed id 10004, so FLAG_UPDATE_CURRENT refreshes the
                    // same delete intent on every post.
                    PendingIntent.getBroadcast(context, notifyId, deleteIntent, deleteFlag)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                setDeleteIntent(deletePendingIntent)

            }

            val notification = builder.build()

            NotificationHelper.cancelAndTrack(notifyId, news.pushGroup).notify(notifyId, notification)

            try {
                // Stored only after notify returns; a failed write is logged and leaves the posted
                // notification in place.
                MMKV.defaultMMKV().encode("intent_key_push_id", notifyId)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (ignored: Throwable) {
            // The exception is turned into a string and discarded, so nothing is logged and
            // execution goes on to the lines below.
            ignored.toString()
        }
        // Unlike the hot-comment handler, this runs even when posting failed.
        // RetainPushStatCoroutine reads pushSource after its two-second delay.
        RetainNewsPushActivity.pushSource = "PUSH"
        PermissionScopes.defaultScope.launch(block = RetainPushStatCoroutine())
    }
}
