/*
 * Turns the outcome of a resident-news request from ResidentRefreshReceiver.handleRefresh into the
 * persistent notification with id 10001. With a cover, the thumbnail loads asynchronously and its
 * callback fills a compact layout, plus a large one on Android 12 and later, then posts an ongoing
 * notification. News without a cover starts a fresh handleRefresh on the IO dispatcher, and a
 * failure posts NotificationHelper's resident notification when none is shown. The receiver's
 * refreshing flag is the shared state, and both onSuccess and onFailed set it back to false.
 */
package app.tts

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.location3.LocationHelper
import app.news.util.ThemeColors
import app.push.NotificationHelper
import app.push2.PushCallback
import app.util.DeviceUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ResidentRefreshCallback(
    private val receiver: ResidentRefreshReceiver,
    private val context: Context,
    private val fromType: Int?,
    private val intent: Intent?
):PushCallback<News>{
    override fun onSuccess(news: News) {
        val t1 = System.currentTimeMillis()
        if (news.hasCover()) {
            // loadThumbnail returns at once and the lambda runs later with the bitmap or null, so
            // the code after this if-block runs before the notification is built.
            NotificationHelper.loadThumbnail(news) {
                Thread.currentThread().name
                System.currentTimeMillis()
                news.orgImgUrl
                news.thumbnailUrl
                news.imgUrl

                if (it == null) { // no image: request another refresh when triggered by the refresh button
                    if (fromType == 1) {
                        // The retry goes out as a broadcast rather than a direct call, and only
                        // for refresh-button requests; for other sources the notification is left
                        // unchanged.
                        NewsApplication.getAppHelper().context.sendBroadcast(Intent("com.telrenia.android.globalnews.resident.refresh"))
                    }
                    return@loadThumbnail
                }

                val t2 = System.currentTimeMillis()
                try{
                    // Any exception from this MMKV call is printed and ignored so the notification
                    // is still built.
                    MMKV.l().p("last_resident_push_show_time", t2)
                }catch (e:Exception){
                    e.printStackTrace()
                }

                val notification = try{
                    val remoteViews = RemoteViews(context.packageName, R.layout.layout_notification)
                    // pushGroup picks the header text: 1 shows the local label, 2 a city name, any
                    // other value the app name.
                    when (news.pushGroup) {
                        1 -> remoteViews.setTextViewText(R.id.tvCity, context.getString(R.string.str_push_local))
                        2 -> {
                            var cityName = ""
                            // The stored city name is preferred; when the MMKV call returns null
                            // or an empty string, or throws, LocationHelper's current city is used
                            // instead.
                            try{
                                cityName = MMKV.l().j("key_location_db_city_name") ?: ""
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                            if (cityName.isEmpty()) {
                                cityName = LocationHelper.getCurrentCity().cityName
                            }
                            remoteViews.setTextViewText(R.id.tvCity, cityName)
                        }
                        else -> remoteViews.setTextViewText(R.id.tvCity, context.getString(R.string.app_name))
                    }
                    remoteViews.setViewVisibility(R.id.ivPicContainer, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.rlPlaceHolder, View.GONE)
                    remoteViews.setTextViewText(R.id.tvTitle, news.title)
                    NotificationHelper.setMediaBadge(remoteViews, news)
                    remoteViews.setOnClickPendingIntent(R.id.llRefresh, DeviceUtils.getRefreshPendingIntent(context))
                    remoteViews.setImageViewBitmap(R.id.ivPic, it)

                    // The large layout exists only on API 31 and later; it gets the same title,
                    // badge, refresh action and bitmap but no city text.
                    val remoteViewsLarge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        RemoteViews(context.packageName, R.layout.layout_notification_large)
                    } else {
                        null
                    }
                    remoteViewsLarge?.apply {
                        setViewVisibility(R.id.ivPicContainer, View.VISIBLE)
                        setViewVisibility(R.id.rlPlaceHolder, View.GONE)
                        setTextViewText(R.id.tvTitle, news.title)
                        NotificationHelper.setMediaBadge(this, news)
                        setOnClickPendingIntent(R.id.llRefresh, DeviceUtils.getRefreshPendingIntent(context))
                        setImageViewBitmap(R.id.ivPic, it)
                    }

                    // In night mode the theme's text colour goes to the compact title and city and
                    // to the large title only.
                    if (ThemeColors.isNightMode()) {
                        val themeColors = ThemeColors.getThemeColors(context)
                        remoteViews.setTextColor(R.id.tvTitle, themeColors.textColor)
                        remoteViews.setTextColor(R.id.tvCity, themeColors.textColor)
                        remoteViewsLarge?.setTextColor(R.id.tvTitle, ThemeColors.getThemeColors(context).textColor)
                    }

                    // Both custom views start as the compact layout and are replaced by the large
                    // one below when it exists.
                    val builder = NotificationCompat.Builder(context, "resident_notification_1")
                        .setSmallIcon(R.drawable.notification_icon)
                        .setLargeIcon(null as Bitmap?)
                        .setContentTitle(news.title)
                        .setContentText(news.title)
                        .setCustomContentView(remoteViews)
                        .setCustomBigContentView(remoteViews)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && remoteViewsLarge != null) {
                        builder.setCustomContentView(remoteViewsLarge)
                        builder.setCustomBigContentView(remoteViewsLarge)
                    }

                    // Tapping the body fires the news pending intent with request code 30001,
                    // while the refresh area uses the separate refresh pending intent.
                    builder.setContentIntent(DeviceUtils.getNewsPendingIntent(context, 0, 30001, news))
                    val notification = builder.build()
                    // FLAG_ONGOING_EVENT keeps the user from swiping the notification away.
                    notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
                    notification
                }catch (e:Exception){
                    e.printStackTrace()
                    null
                }


                notification?.apply {
                    try{
                        // Id 10001 is shared with the refreshing and fallback notifications, so
                        // each post replaces whichever of them is showing.
                        NotificationManagerCompat.from(context)
                            .notify(10001, this)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // Cleared before relaunching, otherwise handleRefresh would see refreshing still true
            // and return without a request.
            receiver.refreshing = false
            CoroutineScope(Dispatchers.IO).launch {
                receiver.handleRefresh(context, intent)
            }
        }
        // This runs right after loadThumbnail is started, so a new refresh can begin while the
        // thumbnail callback is still pending.
        receiver.refreshing = false
    }

    override fun onFailed() {
        receiver.refreshing = false

        Thread.currentThread().name

        // The fallback is posted only when no resident notification is showing, so an existing one
        // stays after a failed fetch.
        if (!NotificationHelper.isResidentShown) {
            try{
                NotificationManagerCompat.from(context)
                    .notify(10001, NotificationHelper.buildResidentNotification(context))
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}
