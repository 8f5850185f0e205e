/*
 * Builds and posts a news notice notification once an image is available, so an instance can be
 * passed anywhere a (Bitmap?) -> Unit callback is expected. Invoking it fills custom collapsed
 * and, on Android 12 and above, expanded layouts with the title, content and image, falling back
 * to a default drawable when the bitmap is null. It optionally tints the texts from ThemeColors,
 * attaches a tap intent that opens MainActivity with exData, and posts under a fixed id. A failure
 * while building means nothing is posted. A failure while posting is logged.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.news.util.ThemeColors
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.MainActivity

class NoticeNotificationBuilder(
    val title: String,
    val content: String,
    val exData: List<Pair<String, String>>
) : (Bitmap?) -> Unit {


    override fun invoke(it: Bitmap?) {
        val applicationContext = NewsApplication.INSTANCE.applicationContext
        // Holds the built notification; it stays null if any step of building throws, which skips
        // posting.
        var builder: Notification? = null
        try {
            val collapseView = RemoteViews(
                applicationContext.packageName,
                R.layout.notification_notice_collapsed
            )

            collapseView.setTextViewText(R.id.category_text, title)
            collapseView.setTextViewText(R.id.tv_label, content)

            if (null != it) {
                collapseView.setImageViewBitmap(R.id.iv_news_image, it)
            } else {
                collapseView.setImageViewResource(R.id.iv_news_image, R.drawable.img_news_default)
            }
            var expandedView: RemoteViews? = null
            // The expanded layout is created only on Android 12 and above, so expandedView remains
            // null on older versions and the tinting and content-view choice below must handle
            // that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                expandedView = RemoteViews(
                    applicationContext.packageName,
                    R.layout.notification_notice_expanded
                )
                expandedView.setTextViewText(R.id.category_text, title)
                expandedView.setTextViewText(R.id.tv_label, content)

                if (null != it) {
                    expandedView.setImageViewBitmap(R.id.iv_news_image, it)
                } else {
                    expandedView.setImageViewResource(R.id.iv_news_image, R.drawable.img_news_default)
                }
            }

            // Tinting runs only when ThemeColors is enabled; otherwise the layouts keep their own
            // text colors.
            if (ThemeColors.isEnabled()) {
                collapseView.setTextColor(
                    R.id.category_text,
                    ThemeColors.from(applicationContext).titleColor
                )
                collapseView.setTextColor(
                    R.id.tv_label,
                    ThemeColors.from(applicationContext).contentColor
                )

                expandedView?.let {
                    it.setTextColor(
                        R.id.category_text,
                        ThemeColors.from(applicationContext).titleColor
                    )
                    it.setTextColor(
                        R.id.tv_label,
                        ThemeColors.from(applicationContext).contentColor
                    )
                }
            }

            val notification = NotificationCompat.Builder(
                applicationContext,
                "notice_notification"
            )

            notification.setSmallIcon(R.drawable.ic_notice_small)

            // The image is shown inside the custom layouts, so no large icon is set.
            notification.setLargeIcon(null as Bitmap?)
            notification.setContentTitle(title)
            notification.setContentText(content)
            // On Android 12 and above both layouts are attached. On older versions, or if no
            // expanded layout exists, the collapsed layout fills both slots.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && expandedView != null) {
                notification.setCustomContentView(expandedView)
                notification.setCustomBigContentView(collapseView)
            } else {
                notification.setCustomContentView(collapseView)
                notification.setCustomBigContentView(collapseView)
            }
            notification.setContentIntent(getContentIntent(exData))
            builder = notification.build()


        } catch (e: Exception) {
            e.printStackTrace()
        }

        builder?.let {
            try {
                val notificationManager = NotificationManagerCompat.from(
                    NewsApplication.INSTANCE.applicationContext
                )
                // The fixed id 10003 means each new notice replaces the one this builder posted
                // before rather than stacking.
                notificationManager.notify(10003, it)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Returns null if creating the intent throws, in which case the notification is posted without
     * a tap action.
     */
    private fun getContentIntent(exData: List<Pair<String, String>>): PendingIntent? {
        return try {
            // With request code 0 and FLAG_UPDATE_CURRENT, any existing matching PendingIntent has
            // its extras replaced by the latest exData. FLAG_IMMUTABLE is added on Android 12 and
            // above, where a mutability flag is required.
            PendingIntent.getActivity(
                NewsApplication.INSTANCE.applicationContext, 0,
                MainActivity.newFromSplash(
                    exData
                ),
                PendingIntent.FLAG_UPDATE_CURRENT
                        or
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            PendingIntent.FLAG_IMMUTABLE
                        else
                            0
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

}
