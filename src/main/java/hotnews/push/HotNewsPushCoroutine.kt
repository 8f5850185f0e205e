/*
 * Shows the daily hot news push from up to three top news items of pushConfig.clock, with the
 * current weather and CityLocator's city name. Before Android 10 with auto-start enabled it opens
 * HotNewsPushActivity directly. Otherwise it fills up to four RemoteViews, picks which serve as
 * collapsed, expanded and heads-up content by API level, and builds a notification on channel
 * top_news_today. That notification, or null after any failure, goes to StartPushCoroutine on the
 * main scope, which posts it under ID 10007. The show time and date are handed to MMKV first, on
 * both paths.
 */
package hotnews.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.push.HotNewsPushActivity
import com.tencent.mmkv.MMKV
import app.util.DeviceUtils
import app.unity.ImageBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.location2.CityLocator
import app.prefs.MmkvWeatherRepository
import app.push.NotificationHelper
import app.news.util.Analytics
import app.news.util.DateHelper
import app.news.util.PermissionUtils
import app.news.util.ThemeColors
import app.news.util.dpToPx

/**
 * Holds the PushTimeConfig whose canShow gated this push; run reads its news repository and resets
 * its enabled flag.
 */
class HotNewsPushCoroutine(private val pushConfig: PushTimeConfig) {

    /**
     * Member extension that needs this instance as dispatch receiver and a CoroutineScope as
     * extension receiver. PushTimeConfig.show supplies both with with(...) inside a launch on
     * Dispatchers.IO. That matters because Glide's blocking get below throws on the main thread,
     * which the catch would turn into a null icon.
     */
    suspend fun CoroutineScope.run() {
        // Re-arms canShow: while enabled is true, the next canShow call on a day with no matching
        // recorded date draws a new startSecond from 61200 up to but not including 68400 and
        // clears the flag, so each day gets one fresh random start.
        pushConfig.enabled = true


            // May be null or empty; the notification branch then skips the whole build and n stays
            // null, so nothing is posted. The activity path does not use it.
            val topNews = pushConfig.clock.getTopNews()

                // Nullable; every weather?.also block below leaves the temperature text and
                // weather icon at their layout defaults when it is null.
                val weather = MmkvWeatherRepository.getCurrentWeather()

                pushConfig.run { Thread.currentThread().name }


                // Recorded before either path is chosen, so the time is handed to p even if the
                // notification later fails to build.
                val curr = System.currentTimeMillis()
                try {
                    MMKV.defaultMMKV().p("last_hot_news_push_show_time", curr)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // canShow reads this same key with decodeString and returns false while the value
                // equals today's DateHelper.formatDate result.
                val currDate = DateHelper.formatDate(System.currentTimeMillis())
                try {
                    MMKV.defaultMMKV().q("last_hot_news_push_show_date", currDate)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Before Android 10 (Q) with auto-start permission, HotNewsPushActivity is started
                // directly instead of posting a notification. FLAG_ACTIVITY_NEW_TASK is required
                // because the start comes from the application context rather than an activity.
                // This path logs Sum_Push_Show with Style Activity itself, since
                // StartPushCoroutine is not used here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && PermissionUtils.isAutoStartEnabled(NewsApplication.INSTANCE)) {

                    val intent = Intent(
                        NewsApplication.INSTANCE,
                        HotNewsPushActivity::class.java
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    NewsApplication.INSTANCE.startActivity(intent)
                    Analytics.logEvent(
                        "Sum_Push_Show",
                        "Function", "TopNews", "Style", "Activity"
                    )
                } else {

                    val notificationManager =
                        NotificationManagerCompat.from(NewsApplication.INSTANCE)

                    // Removes any earlier hot news notification, which StartPushCoroutine posts
                    // under the same ID 10007, before the new one is built.
                    notificationManager.cancel(10007)

                    val context = NewsApplication.INSTANCE.applicationContext
                    // Stays null when topNews is null or empty, or when anything in the try
                    // throws; StartPushCoroutine.startPush then posts nothing.
                    var n: Notification? = null

                    try {
                        if (topNews != null && topNews.isNotEmpty()) {

                            val first = topNews[0]

                            var imgBitmap: Bitmap? = null
                            // Cover images are loaded at 96 x 56 dp converted to pixels, falling
                            // back to ImageBridge's placeholder when loadBitmap returns null.
                            // Items without a cover use push_default_icon at its original size.
                            imgBitmap = if (first.hasCover()) {
                                ImageBridge.loadBitmap(
                                    context,
                                    first.thumbnailUrl,
                                    96f.dpToPx().toInt(),
                                    56f.dpToPx().toInt()
                                ) ?: ImageBridge.loadPlaceholderBitmap(context)
                            } else {
                                // submit().get() blocks until the load finishes. Any failure
                                // yields null, and every setImageViewBitmap below is skipped for a
                                // null bitmap, so the layout's own image stays.
                                try {
                                    Glide.with(context).asBitmap()
                                        .load(R.drawable.push_default_icon)
                                        .submit(
                                            Target.SIZE_ORIGINAL,
                                            Target.SIZE_ORIGINAL
                                        ).get()
                                } catch (throwable: Throwable) {
                                    throwable.printStackTrace()
                                    null
                                }
                            }


                            // The second and third bitmaps are loaded only when the list has that
                            // many items, with the same cover, placeholder and default-icon rules
                            // as the first. Otherwise they stay null; for a one-item list, for
                            // example, both stay null.
                            var imgBitmap2: Bitmap? = null
                            if (topNews.size > 1) {
                                val second = topNews[1]
                                imgBitmap2 = if (second.hasCover()) {
                                    ImageBridge.loadBitmap(
                                        context,
                                        second.thumbnailUrl,
                                        96f.dpToPx().toInt(),
                                        56f.dpToPx().toInt()
                                    ) ?: ImageBridge.loadPlaceholderBitmap(context)
                                } else {
                                    try {
                                        Glide.with(context).asBitmap()
                                            .load(R.drawable.push_default_icon)
                                            .submit(
                                                Target.SIZE_ORIGINAL,
                                                Target.SIZE_ORIGINAL
                                            ).get()
                                    } catch (throwable: Throwable) {
                                        throwable.printStackTrace()
                                        null
                                    }
                                }


                            }

                            var imgBitmap3: Bitmap? = null
                            if (topNews.size > 2) {
                                val third = topNews[2]
                                imgBitmap3 = if (third.hasCover()) {
                                    ImageBridge.loadBitmap(
                                        context,
                                        third.thumbnailUrl,
                                        96f.dpToPx().toInt(),
                                        56f.dpToPx().toInt()
                                    ) ?: ImageBridge.loadPlaceholderBitmap(context)
                                } else {

                                    try {
                                        Glide.with(context).asBitmap().load(R.drawable.push_default_icon)
                                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                                    } catch (throwable: Throwable) {
                                        throwable.printStackTrace()
                                        null
                                    }
                                }

                            }


                            // views uses the big-style layout on Android 10+ when DeviceUtils'
                            // device check returns false, and the small-style layout otherwise. It
                            // becomes the collapsed view only below Android 12 (S).
                            val views = RemoteViews(
                                NewsApplication.INSTANCE.packageName,
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                                    R.layout.notification_image_big_style_top_news_bottom_ad
                                } else {
                                    R.layout.notification_image_small_style_top_news_bottom_ad
                                }
                            )

                            // Same condition as the layout choice, so the fill matches the layout.
                            // The big layout gets the city, the first title and up to two extra
                            // feed slots. The small one gets only the first item's image, title,
                            // weather and badge.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                                val topData = topNews[0]
                                imgBitmap?.let { views.setImageViewBitmap(R.id.iv_ad_app_icon,
                                    it
                                ) }
                                // The small app icon is hidden only on Android 12 (S) and above.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    views.setViewVisibility(R.id.iv_small_app_icon, View.GONE)
                                }

                                weather?.also {
                                    views.setTextViewText(R.id.tv_notification_time, it.main?.tempWithUnit)
                                    views.setImageViewResource(R.id.iv_weather_icon, it.resId)
                                }

                                views.setTextViewText(R.id.tv_user_dsc, CityLocator.displayCityName)
                                views.setTextViewText(R.id.tv_ad_cta, topData.title)
                                NotificationHelper.setMediaBadge(views, topData)
                                // Feed slots follow the list size: with two items feed2_first is
                                // shown and feed2_second hidden, and with three both are shown.
                                // setMediaBadgeAt receives 2 for the second item and 3 for the
                                // third.
                                if (topNews.size > 1) {
                                    views.setViewVisibility(R.id.feed2_first, View.VISIBLE)
                                    val second = topNews[1]
                                    imgBitmap2?.let { views
                                        .setImageViewBitmap(
                                        R.id.iv_feed2_icon_first,
                                        it
                                    ) }
                                    views.setTextViewText(R.id.tv_feed2_cta_first, second.title)
                                    NotificationHelper.setMediaBadgeAt(views, second, 2)
                                } else {
                                    views.setViewVisibility(R.id.feed2_first, View.GONE)
                                }
                                if (topNews.size > 2) {
                                    views.setViewVisibility(R.id.feed2_second, View.VISIBLE)
                                    val third = topNews[2]
                                    imgBitmap3?.let { views
                                        .setImageViewBitmap(
                                        R.id.iv_feed2_icon_second, it
                                    ) }
                                    views.setTextViewText(R.id.tv_feed2_cta_second, third.title)
                                    NotificationHelper.setMediaBadgeAt(views, third, 3)
                                } else {
                                    views.setViewVisibility(R.id.feed2_second, View.GONE)
                                }
                            } else {
                                // An exception here is only logged; views is left partly filled
                                // and the build continues.
                                try {
                                    imgBitmap?.let { views
                                        .setImageViewBitmap(
                                        R.id.iv_ad_app_icon,
                                        it
                                    ) }
                                    views.setTextViewText(R.id.tv_ad_cta, topNews[0].title)

                                    weather?.also {
                                        views.setTextViewText(R.id.tv_notification_time, it.main?.tempWithUnit)
                                        views.setImageViewResource(R.id.iv_weather_icon, it.resId)
                                    }

                                    views.setTextViewText(R.id.tv_ad_cta, topNews[0].title)
                                    NotificationHelper.setMediaBadge(views, topNews[0])
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }



                            // Built from the big-style layout on every device and API level and
                            // filled like views in its big branch. It is the big content view only
                            // below Android 12.
                            val customViewExpandedFeed1 =
                                RemoteViews(
                                    NewsApplication.INSTANCE.packageName,
                                    R.layout.notification_image_big_style_top_news_bottom_ad
                                )

                            // topNews is non-empty here because of the enclosing isNotEmpty check.
                            val topData = topNews[0]
                            imgBitmap?.let { customViewExpandedFeed1.setImageViewBitmap(R.id.iv_ad_app_icon, it) }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                customViewExpandedFeed1.setViewVisibility(R.id.iv_small_app_icon, View.GONE)
                            }

                            weather?.also {
                                customViewExpandedFeed1.setTextViewText(R.id.tv_notification_time, it.main?.tempWithUnit)
                                customViewExpandedFeed1.setImageViewResource(R.id.iv_weather_icon, it.resId)
                            }

                            val desc = CityLocator.displayCityName
                            customViewExpandedFeed1.setTextViewText(R.id.tv_user_dsc, desc)
                            customViewExpandedFeed1.setTextViewText(R.id.tv_ad_cta, topData.title)
                            NotificationHelper.setMediaBadge(customViewExpandedFeed1, topData)
                            // Same slot rule as for views; for example, a one-item list hides both
                            // feed2 rows.
                            if (topNews.size > 1) {
                                customViewExpandedFeed1.setViewVisibility(R.id.feed2_first, View.VISIBLE)
                                val second = topNews[1]
                                imgBitmap2?.let { customViewExpandedFeed1.setImageViewBitmap(R.id.iv_feed2_icon_first, it) }

                                customViewExpandedFeed1.setTextViewText(R.id.tv_feed2_cta_first, second.title)

                                NotificationHelper.setMediaBadgeAt(customViewExpandedFeed1, second, 2)
                            } else {

                                customViewExpandedFeed1.setViewVisibility(R.id.feed2_first, View.GONE)
                            }
                            if (topNews.size > 2) {
                                customViewExpandedFeed1.setViewVisibility(R.id.feed2_second, View.VISIBLE)
                                val third = topNews[2]
                                imgBitmap3?.let { customViewExpandedFeed1.setImageViewBitmap(R.id.iv_feed2_icon_second,
                                    it
                                ) }

                                customViewExpandedFeed1.setTextViewText(R.id.tv_feed2_cta_second, third.title)

                                NotificationHelper.setMediaBadgeAt(customViewExpandedFeed1, third, 3)
                            } else {

                                customViewExpandedFeed1.setViewVisibility(R.id.feed2_second, View.GONE)
                            }

                            // This view is passed as the big (expanded) content view on Android 12
                            // and above. It uses the small-style feed2 layout with the same
                            // three-item fill.
                            val customViewCollapsed =
                                RemoteViews(
                                    NewsApplication.INSTANCE.packageName,
                                    R.layout.notification_image_small_style_top_news_bottom_feed2
                                )

                            val first3 = topNews[0]

                            imgBitmap?.let { customViewCollapsed.setImageViewBitmap(R.id.iv_ad_app_icon, it) }


                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                customViewCollapsed.setViewVisibility(R.id.iv_small_app_icon, View.GONE)
                            }

                            weather?.also {
                                customViewCollapsed.setTextViewText(R.id.tv_notification_time, it.main?.tempWithUnit)
                                customViewCollapsed.setImageViewResource(R.id.iv_weather_icon, it.resId)
                            }

                            val desc2 = CityLocator.displayCityName
                            customViewCollapsed.setTextViewText(R.id.tv_user_dsc, desc2)


                            customViewCollapsed.setTextViewText(R.id.tv_ad_cta, first3.title)
                            NotificationHelper.setMediaBadge(customViewCollapsed, first3)

                            if (topNews.size > 1) {
                                customViewCollapsed.setViewVisibility(R.id.feed2_first, View.VISIBLE)
                                val second = topNews[1]
                                imgBitmap2?.let { customViewCollapsed.setImageViewBitmap(R.id.iv_feed2_icon_first,
                                    it
                                ) }
                                customViewCollapsed.setTextViewText(R.id.tv_feed2_cta_first, second.title)
                               NotificationHelper.setMediaBadgeAt(customViewCollapsed, second, 2)
                            } else {
                                customViewCollapsed.setViewVisibility(R.id.feed2_first, View.GONE)
                            }
                            if (topNews.size > 2) {
                                customViewCollapsed.setViewVisibility(R.id.feed2_second, View.VISIBLE)
                                val third = topNews[2]
                                imgBitmap3?.let { customViewCollapsed.setImageViewBitmap(R.id.iv_feed2_icon_second,
                                    it
                                ) }
                                customViewCollapsed.setTextViewText(R.id.tv_feed2_cta_second, third.title)
                               NotificationHelper.setMediaBadgeAt(customViewCollapsed, third, 3)
                            } else {
                                customViewCollapsed.setViewVisibility(R.id.feed2_second, View.GONE)
                            }

                            // Created only on Android 12 (S) and above, where it serves as the
                            // collapsed and heads-up view and holds just the first item. Below S
                            // it stays null, and the builder falls back to views.
                            var customColseButtonCollapsed: RemoteViews? = null
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                customColseButtonCollapsed =
                                    RemoteViews(
                                        NewsApplication.INSTANCE.packageName,
                                        R.layout.notification_image_small_style_top_news
                                    )

                                    // Failures while filling are logged, and the partly filled
                                    // view is still used.
                                    try {
                                        imgBitmap?.let { customColseButtonCollapsed.setImageViewBitmap(R.id.iv_ad_app_icon,
                                            it
                                        ) }
                                        customColseButtonCollapsed.setTextViewText(R.id.tv_ad_cta, topNews[0].title)


                                        weather?.also {
                                            customColseButtonCollapsed.setTextViewText(R.id.tv_notification_time, it.main?.tempWithUnit)
                                            customColseButtonCollapsed.setImageViewResource(R.id.iv_weather_icon, it.resId)
                                        }


                                        customColseButtonCollapsed.setTextViewText(R.id.tv_ad_cta, topNews[0].title)


                                        NotificationHelper.setMediaBadge(customColseButtonCollapsed, topNews[0])
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                            }

                            // In night mode the ThemeColors text colour is applied to four text
                            // views of views and customViewExpandedFeed1, the pair used below
                            // Android 12. The two Android 12 views keep their layout colours.
                            if (ThemeColors.isNight()) {
                                val colors = ThemeColors.from(context)
                                views.setTextColor(R.id.tv_notification_time, colors.textColor)
                                views.setTextColor(R.id.tv_user_dsc, colors.textColor)
                                views.setTextColor(R.id.title, colors.textColor)
                                views.setTextColor(R.id.tv_ad_cta, colors.textColor)
                                val expandedColors = ThemeColors.from(context)
                                customViewExpandedFeed1.setTextColor(R.id.tv_notification_time, expandedColors.textColor)
                                customViewExpandedFeed1.setTextColor(R.id.tv_user_dsc, expandedColors.textColor)
                                customViewExpandedFeed1.setTextColor(R.id.title, expandedColors.textColor)
                                customViewExpandedFeed1.setTextColor(R.id.tv_ad_cta, expandedColors.textColor)
                            }

                            val builder = NotificationCompat.Builder(NewsApplication.INSTANCE, "top_news_today")
                            builder.apply {
                                setSmallIcon(R.drawable.ic_stat_notification_small_icon)
                                setAutoCancel(true)
                                // The group key includes the current milliseconds, so each post
                                // gets its own group and is not bundled with earlier pushes.
                                setGroup("push_${System.currentTimeMillis()}")
                                setContentTitle(first.title)
                                setContentText(first.title)
                                // On Android 12+ the single-item view is the collapsed and
                                // heads-up content and customViewCollapsed the expanded one. Below
                                // 12, views and customViewExpandedFeed1 are used and no custom
                                // heads-up view is set.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && customColseButtonCollapsed != null) {
                                    setCustomHeadsUpContentView(customColseButtonCollapsed)
                                    setCustomContentView(customColseButtonCollapsed)
                                    setCustomBigContentView(customViewCollapsed)
                                } else {
                                    setCustomContentView(views)
                                    setCustomBigContentView(customViewExpandedFeed1)
                                }


                                // Tapping opens MainActivity through the intent that
                                // newFromNotificationIntent returns.
                                val contentIntent = MainActivity.newFromNotificationIntent(7, null, 0)
                                // Android 12+ requires a PendingIntent to declare its mutability,
                                // so FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT replaces
                                // the extras of an existing PendingIntent with request code 30007.
                                // For example, on Android 12 the flag is FLAG_IMMUTABLE or
                                // FLAG_UPDATE_CURRENT, and on Android 11 just FLAG_UPDATE_CURRENT.
                                val contentFlag =
                                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or
                                        PendingIntent.FLAG_UPDATE_CURRENT
                                // If getActivity throws, the error is logged and the notification
                                // is built with no content intent.
                                setContentIntent(try {
                                    PendingIntent.getActivity(context, 30007, contentIntent, contentFlag)
                                } catch (throwable: Throwable) {
                                    throwable.printStackTrace()
                                    null
                                })

                                // Added only when NotificationHelper reports the full-screen
                                // notice enabled. Request code 30008 differs from the content
                                // intent's 30007, which keeps the two PendingIntents separate.
                                if (NotificationHelper.isFullScreenNoticeEnabled()) {
                                    val intent = Intent(
                                        NewsApplication.INSTANCE,
                                        HotNewsPushActivity::class.java
                                    ).apply {
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    }
                                    val requestCode = 30008
                                    val flag =
                                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or
                                            PendingIntent.FLAG_UPDATE_CURRENT
                                    val pendingIntent =  try {
                                        PendingIntent.getActivity(context, requestCode, intent, flag)
                                    } catch (throwable: Throwable) {
                                        throwable.printStackTrace()
                                        null
                                    }
                                    // The true argument marks it high priority; a null
                                    // pendingIntent from a failed getActivity is passed as is.
                                    setFullScreenIntent(pendingIntent, true)
                                }
                            }

                            // Reached only when every step above completed or had its error caught
                            // locally. Any other throw jumps to the outer catch, and n becomes
                            // null.
                            n = builder.build()

                            // Values are handed to o under two keys: -2 for intent_key_ac_push_id,
                            // and 10007, the ID the notification is posted under, for
                            // intent_key_push_id. Each write is guarded, so a storage error is
                            // only logged.
                            try {
                                val pushId = -2
                                MMKV.defaultMMKV().o("intent_key_ac_push_id", pushId)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            try {
                                val pushId = 10007
                                MMKV.defaultMMKV().o("intent_key_push_id", pushId)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (throwable: Throwable) {
                        // Any throwable during image loading, view filling or building discards
                        // the notification. The show time and date recorded earlier are left as
                        // they are.
                        n = null
                    }
                     // Posting runs on the main thread. run supplies the StartPushCoroutine
                     // instance as receiver, while the launch block supplies the CoroutineScope
                     // that the member extension startPush needs. It runs even when n is null, and
                     // startPush then does nothing.
                     MainScope().launch {
                         StartPushCoroutine(
                             n,
                             notificationManager
                         ).run { startPush() }
                     }
            }
    }
}
