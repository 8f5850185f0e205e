/*
 * Builds and posts an ongoing deep-link news notification after an image load, using the loaded
 * image as the callback argument. It strips line breaks from the content and fills several
 * RemoteViews layouts with title, text, cover and media badge. It picks which layouts to use by
 * Android version. It posts under id 40001 on channel deep_link_news_push and logs a show event,
 * but only when a bitmap is present and the original image URL is non-empty.
 */
package app.push3

import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.news.util.Analytics
import app.news.util.ThemeColors
import app.push.NotificationHelper
import app.util.DeviceUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import java.util.regex.Pattern

class DeepLinkNotifyCallback(private val news: News) : (Any?) -> Any? {
    override fun invoke(image: Any?): Any? {
        // The argument must be null or a Bitmap; any other type makes this cast throw.
        var bitmap: Bitmap? = image as Bitmap?
        if (news.orgImgUrl.length == 0) {
            bitmap = null
        }
        if (bitmap != null) {
            val applicationContext =
                NewsApplication.INSTANCE.applicationContext
            var content: String? = news.content
            var replace: String? = ""
            if (content != null) {
                // Every CR and LF is removed, e.g. "Line one\r\nLine two" becomes "Line oneLine
                // two"; content takes the result only when it is non-empty, so text made only of
                // line breaks stays as is.
                val matcher = Pattern.compile("\r\n|\r|\n|\n\r").matcher(content)
                if (matcher.find()) {
                    replace = matcher.replaceAll("")
                }
                // Ensure replace is not null
                if (replace != null && replace.isNotEmpty()) {
                    content = replace
                }
            } else {
                content = replace
            }

            // Regular layout on Android 10 and later except on Xiaomi devices, light layout
            // otherwise; only the pre-12 collapsed view uses it.
            val i = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) R.layout.notification_push_news else R.layout.notification_push_news_light
            // Expanded view for versions before 12, always on the regular layout.
            val remoteViews =
                RemoteViews(applicationContext.getPackageName(), R.layout.notification_push_news)
            remoteViews.setTextViewText(R.id.title, news.title)
            remoteViews.setTextViewText(R.id.desc, content)
            remoteViews.setImageViewBitmap(R.id.cover, bitmap)
            NotificationHelper.setMediaBadge(remoteViews, news)
            var remoteViews2: RemoteViews? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val remoteViews3 = RemoteViews(
                    applicationContext.getPackageName(), R.layout.notification_push_news_expand
                )
                remoteViews3.setTextViewText(R.id.title, news.title)
                remoteViews3.setTextViewText(R.id.desc, content)
                remoteViews3.setImageViewBitmap(R.id.cover, bitmap)
                NotificationHelper.setMediaBadge(remoteViews3, news)
                remoteViews2 = remoteViews3
            }
            val remoteViews4 = RemoteViews(applicationContext.getPackageName(), i)
            remoteViews4.setTextViewText(R.id.title, news.title)
            remoteViews4.setTextViewText(R.id.desc, content)
            remoteViews4.setImageViewBitmap(R.id.cover, bitmap)
            NotificationHelper.setMediaBadge(remoteViews4, news)
            var remoteViews5: RemoteViews? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Title-only layout for the collapsed and heads-up views on Android 12 and later.
                val remoteViews6 = RemoteViews(
                    applicationContext.getPackageName(), R.layout.notification_customized_non_mike_title
                )
                remoteViews6.setTextViewText(R.id.title, news.title)
                remoteViews6.setImageViewBitmap(R.id.cover, bitmap)
                NotificationHelper.setMediaBadge(remoteViews6, news)
                remoteViews5 = remoteViews6
            }
            // Night mode recolors only the pre-12 collapsed view, with title and content colors
            // from the current theme.
            if (ThemeColors.isNightMode()) {
                remoteViews4.setTextColor(
                    R.id.title, ThemeColors.colorsFor(applicationContext).titleColor
                )
                remoteViews4.setTextColor(
                    R.id.desc, ThemeColors.colorsFor(applicationContext).contentColor
                )
            }
            val builder =
                NotificationCompat.Builder(applicationContext, "deep_link_news_push")
            // 2 is PRIORITY_MAX, which decides heads-up display on versions that use priority
            // instead of channel importance.
            builder.setPriority(2)
            builder.setSmallIcon(R.drawable.status_icon)
            // A time-based group key puts each post in its own group, so it is not bundled with
            // other pushes.
            builder.setGroup("push_" + System.currentTimeMillis())
            // On Android 12 and later remoteViews5 is always set, so this branch is taken there
            // and the else branch only before 12.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && remoteViews5 != null) {
                builder.setCustomHeadsUpContentView(remoteViews5)
                builder.setCustomContentView(remoteViews5)
                builder.setCustomBigContentView(remoteViews2)
            } else {
                builder.setCustomContentView(remoteViews4)
                builder.setCustomBigContentView(remoteViews)
            }
            builder.setContentTitle(news.title)
            builder.setContentText(news.title)
            builder.setContentIntent(
                DeviceUtils.getNewsPendingIntent(applicationContext, 40001, 30011, news)
            )
            builder.setDeleteIntent(DeviceUtils.getResidentPendingIntent(applicationContext))
            // Ongoing means the user cannot swipe the notification away.
            builder.setOngoing(true)
            val build = builder.build()
            val from =
                NotificationManagerCompat.from(NewsApplication.INSTANCE)
            // Cancelling first removes any earlier notification with id 40001, so the new one is
            // posted fresh instead of updated in place.
            from.cancel(40001)
            from.notify(40001, build)
            Analytics.logEvent(
                "Sum_Push_Show", "Function", "DeepLink", "Style", "PUSH"
            )
        }
        // Returns Unit whether or not a notification was posted.
        return Unit
    }
}
