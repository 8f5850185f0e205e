/*
 * Builds and posts the app's notifications from RemoteViews layouts filled with news or weather
 * data. showNewsPush ties the helpers together: nextNotificationId picks an id, the badge and
 * image helpers fill the layouts, cancelAndTrack clears any notification under that id, and the
 * chosen id is stored in MMKV under "intent_key_push_id". Ids for news pushes are shared through
 * NotificationIdPool and guarded by a lock on it. The placeholder and weather builders only return
 * a Notification, so posting it is the caller's job. Layouts change with the API level, with
 * Xiaomi devices, and with the system night mode read through ThemeColors.
 */
package app.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.location2.CityLocator
import app.news.util.ThemeColors
import app.util.DeviceUtils
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.telrenia.android.localnews.ui.push.NormalPushActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Notification channels, the shared parts of the push notifications (media badge, commenter
 * avatars, cover images, ids) and the notifications that several callers post: the normal news
 * push, the resident notification and the today weather push.
 */
object NotificationHelper {

    /**
     * This is the id that isResidentShown looks for among the app's active notifications.
     */
    private const val RESIDENT_ID = 10001

    // Hot-comment news (push group 4) always posts under 20025, the id its full-screen activity
    // cancels; other news pushes take ids from 20001 upwards.
    private const val HOT_COMMENT_ID = 20025
    /**
     * This is the first id tried when the pool has nothing to reuse.
     */
    private const val FIRST_NEWS_ID = 20001

    /** Channel id to visible name, for every channel the builders in this app post to. */
    private val channels = linkedMapOf(
        "news_push" to "News",
        "retain_news_notification" to "Recommended news",
        "deep_link_news_push" to "Opened news",
        "top_news_today" to "Top news today",
        "resident_notification_1" to "Resident news",
        "weather_push" to "Weather",
        "extreme_weather_push" to "Severe weather",
        "notice_notification" to "Comments and replies",
        "update_push" to "Updates"
    )

    /**
     * The loop builds channels in the map's insertion order. Creating a channel whose id already
     * exists does not reset it, because Android keeps the importance and sound the user has set.
     * That makes it harmless to call this on every start.
     */
    @JvmStatic
    fun createChannels(context: Context) {
        // Channels exist only from Android 8 (O). On older devices there is nothing to create, and
        // the builders' channel ids are ignored there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        try {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            for ((id, name) in channels) {
                // The resident notification is silent and stays low; the pushes may pop up.
                val importance = if (id == "resident_notification_1") NotificationManager.IMPORTANCE_LOW else NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(id, name, importance)
                // Sound and vibration must be set before the channel is created. Once the channel
                // is registered, the system ignores later changes to them.
                if (id == "resident_notification_1") {
                    channel.setSound(null, null)
                    channel.enableVibration(false)
                }
                manager.createNotificationChannel(channel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The user's "full screen notice" switch (permission manager). */
    @JvmStatic
    fun isFullScreenNoticeEnabled(): Boolean = try {
        // If the switch has never been written, it reads as off.
        MMKV.defaultMMKV().decodeBool("switch_full_screen_notice", false)
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    @JvmStatic
    fun cancelNotification(id: Int) {
        try {
            // Cancelling an id that has no notification does nothing. Any failure is printed and
            // then ignored.
            NotificationManagerCompat.from(NewsApplication.INSTANCE).cancel(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels the notification with this id (a new one under the same id then replaces it instead
     * of updating it) and returns the manager, for the caller to post with.
     */
    @JvmStatic
    fun cancelAndTrack(id: Int, pushGroup: Int): NotificationManagerCompat {
        // The pushGroup argument is not read here. The manager is returned even if the cancel
        // threw.
        val manager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
        try {
            manager.cancel(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return manager
    }

    @JvmStatic
    fun nextNotificationId(news: News): Int {
        // Every group 4 news push shares the one fixed id, so a new one replaces the previous one.
        if (news.pushGroup == 4) return HOT_COMMENT_ID
        // The lock on NotificationIdPool makes the read, choose and record steps one unit. Without
        // it, two pushes built at the same time could get the same id.
        synchronized(NotificationIdPool) {
            // An id waiting in usedIds is reused first, taken from the front. Otherwise the scan
            // looks for the lowest free id. For example, if releasedIds holds 20001 to 20024, the
            // scan passes 20025 because it is the hot-comment id and returns 20026.
            val id = if (NotificationIdPool.usedIds.isNotEmpty()) {
                NotificationIdPool.usedIds.removeAt(0)
            } else {
                var candidate = FIRST_NEWS_ID
                while (NotificationIdPool.releasedIds.contains(candidate) || candidate == HOT_COMMENT_ID) {
                    candidate++
                }
                candidate
            }
            // The chosen id is recorded in releasedIds only once. The scan above then skips it
            // until some other code removes it from that list.
            if (!NotificationIdPool.releasedIds.contains(id)) {
                NotificationIdPool.releasedIds.add(id)
            }
            return id
        }
    }

    /** Whether the resident notification (id 10001) is in the shade. */
    @JvmStatic
    val isResidentShown: Boolean
        get() = try {
            // Only this app's active notifications are listed. Any failure is reported as "not
            // shown".
            val manager = NewsApplication.INSTANCE.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.activeNotifications.any { it.id == RESIDENT_ID }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    /** Shows the video or voice badge over the cover in iv_type, or hides it for other news. */
    @JvmStatic
    fun setMediaBadge(views: RemoteViews, news: News) {
        setBadge(views, R.id.iv_type, news)
    }

    /** As setMediaBadge, for the second (2) or third (3) story of a multi-story layout. */
    @JvmStatic
    fun setMediaBadgeAt(views: RemoteViews, news: News, position: Int) {
        // Any other position falls back to the first story's badge view.
        when (position) {
            2 -> setBadge(views, R.id.iv_type_2, news)
            3 -> setBadge(views, R.id.iv_type_3, news)
            else -> setBadge(views, R.id.iv_type, news)
        }
    }

    private fun setBadge(views: RemoteViews, viewId: Int, news: News) {
        // Video takes precedence over voice when both are set.
        if (news.isVideoNews()) {
            views.setViewVisibility(viewId, View.VISIBLE)
            views.setImageViewResource(viewId, R.drawable.ic_news_item_video)
        } else if (news.isVoiceNews()) {
            views.setViewVisibility(viewId, View.VISIBLE)
            views.setImageViewResource(viewId, R.drawable.ic_news_item_voice)
        } else {
            views.setViewVisibility(viewId, View.GONE)
        }
    }

    /**
     * Fills the five commenter heads of the hot-comment layouts in order: a loaded avatar, or
     * for a null entry the drawn face with the commenter's initial ("U" without a name).
     */
    @JvmStatic
    fun setCommentAvatars(views: RemoteViews, avatars: List<Bitmap?>, news: News) {
        // The three arrays match slot for slot, so index i drives the i-th head, its name label
        // and its fallback face.
        val headers = intArrayOf(R.id.iv_header1, R.id.iv_header2, R.id.iv_header3, R.id.iv_header4, R.id.iv_header5)
        val names = intArrayOf(R.id.tvChatName1, R.id.tvChatName2, R.id.tvChatName3, R.id.tvChatName4, R.id.tvChatName5)
        val faces = intArrayOf(R.drawable.ic_chat_face_01, R.drawable.ic_chat_face_02, R.drawable.ic_chat_face_03, R.drawable.ic_chat_face_04, R.drawable.ic_chat_face_05)
        // The commentator list can be null or shorter than the avatars list. getOrNull then gives
        // null, and the slot shows "U".
        val commentators = news.getCommentatorListFromJson()
        for (index in headers.indices) {
            // Slots past the end of avatars are hidden. For example, with 3 avatars, heads 4 and 5
            // and their name labels are set to GONE.
            if (index >= avatars.size) {
                views.setViewVisibility(headers[index], View.GONE)
                views.setViewVisibility(names[index], View.GONE)
                continue
            }
            views.setViewVisibility(headers[index], View.VISIBLE)
            val avatar = avatars[index]
            if (avatar != null) {
                views.setImageViewBitmap(headers[index], avatar)
                views.setViewVisibility(names[index], View.GONE)
            } else {
                // A name that is blank after trimming has no first character, so it also falls
                // back to "U".
                val initial = commentators?.getOrNull(index)?.name?.trim()?.firstOrNull()?.toString() ?: "U"
                views.setImageViewResource(headers[index], faces[index])
                views.setViewVisibility(names[index], View.VISIBLE)
                views.setTextViewText(names[index], initial)
            }
        }
    }

    /**
     * Loads the push image of the news at the given size off the main thread and calls back there
     * with the bitmap, or null when there is none or it fails. Custom pushes use their custom
     * image, other news their cover.
     */
    @JvmStatic
    fun loadNewsImage(news: News, width: Number, height: Number, callback: (Bitmap?) -> Unit) {
        // A custom push with no custom info gives "". loadBitmap then calls back with null without
        // making any request.
        val url = if (news.isCustomNewsForPush()) {
            news.getCustomInfoFromJson()?.imgUrl ?: ""
        } else {
            news.getCover()
        }
        loadBitmap(url, width, height, callback)
    }

    /** The small picture of the resident notification: the thumbnail, else the cover. */
    @JvmStatic
    fun loadThumbnail(news: News, callback: (Bitmap?) -> Unit) {
        // If thumbnailUrl is empty, the cover URL is used instead.
        val url = news.thumbnailUrl.ifEmpty { news.getCover() }
        loadBitmap(url, 94f, 64f, callback)
    }

    /** Width and height are in pixels (PushNotifyTask converts its 344 x 180 dp before calling). */
    @JvmStatic
    fun loadBitmap(url: String, width: Number, height: Number, callback: (Bitmap?) -> Unit) {
        // Each call starts its own scope that no lifecycle owns, so a load is never cancelled when
        // the caller goes away. The callback runs on this IO coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            val bitmap = if (url.isEmpty()) {
                null
            } else {
                try {
                    val application = NewsApplication.INSTANCE
                    // toInt drops the fraction, and the floor of 1 keeps Glide from getting a zero
                    // or negative size. For example, 0.6 becomes 0, which is then raised to 1. The
                    // 94f by 64f of loadThumbnail becomes 94 by 64.
                    val w = width.toInt().coerceAtLeast(1)
                    val h = height.toInt().coerceAtLeast(1)
                    // submit().get() blocks this background coroutine until Glide finishes. Any
                    // error, including a missing or bad URL, ends in a null callback.
                    Glide.with(application).asBitmap().load(url).centerCrop().submit(w, h).get()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            }
            callback(bitmap)
        }
    }

    /**
     * Posts the normal news push with its cover. Collapsed and expanded views as the other news
     * pushes: the title-only layout for heads-up and collapsed on Android 12+, otherwise the
     * news layout (the light one on Xiaomi and before Android 10).
     */
    @JvmStatic
    fun showNewsPush(context: Context, news: News, bitmap: Bitmap) {
        try {
            val notifyId = nextNotificationId(news)
            // Line breaks are removed so the description fits the one-line layouts. If removing
            // them leaves nothing, as with content that is only "\n", the original text is kept.
            val content = news.content.replace(Regex("\r\n|\r|\n"), "").ifEmpty { news.content }
            // This picks the collapsed layout used below Android 12. Android 10 and later, except
            // Xiaomi, get the full news layout; all other devices get the light one.
            val collapsedId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) R.layout.notification_push_news else R.layout.notification_push_news_light
            val bigView = RemoteViews(context.packageName, R.layout.notification_push_news).apply {
                setTextViewText(R.id.title, news.title)
                setTextViewText(R.id.desc, content)
                setImageViewBitmap(R.id.cover, bitmap)
                setMediaBadge(this, news)
            }
            val collapsedView = RemoteViews(context.packageName, collapsedId).apply {
                setTextViewText(R.id.title, news.title)
                setTextViewText(R.id.desc, content)
                setImageViewBitmap(R.id.cover, bitmap)
                setMediaBadge(this, news)
            }
            // Only the collapsed view is recoloured for night mode. The other layouts keep their
            // own colours.
            if (ThemeColors.isNightMode()) {
                collapsedView.setTextColor(R.id.title, ThemeColors.from(context).titleColor)
                collapsedView.setTextColor(R.id.desc, ThemeColors.from(context).contentColor)
            }
            // The group name includes the current time, so each push gets a group of its own and
            // the system does not bundle them together.
            val builder = NotificationCompat.Builder(context, "news_push")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_notification)
                .setGroup("push_" + System.currentTimeMillis())
                .setContentTitle(news.title)
                .setContentText(news.title)
            // From Android 12 the title layout serves both as the heads-up and the collapsed view,
            // and the expand layout becomes the big view. Before that, the two views built above
            // are used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val expandedView = RemoteViews(context.packageName, R.layout.notification_push_news_expand).apply {
                    setTextViewText(R.id.title, news.title)
                    setTextViewText(R.id.desc, content)
                    setImageViewBitmap(R.id.cover, bitmap)
                    setMediaBadge(this, news)
                }
                val titleView = RemoteViews(context.packageName, R.layout.notification_customized_non_mike_title).apply {
                    setTextViewText(R.id.title, news.title)
                    setImageViewBitmap(R.id.cover, bitmap)
                    setMediaBadge(this, news)
                }
                builder.setCustomHeadsUpContentView(titleView)
                builder.setCustomContentView(titleView)
                builder.setCustomBigContentView(expandedView)
            } else {
                builder.setCustomContentView(collapsedView)
                builder.setCustomBigContentView(bigView)
            }
            // The content intent uses the notification id, so each live push opens its own news.
            builder.setContentIntent(DeviceUtils.getNewsPendingIntent(context, notifyId, 30003, news))

            // Android 12 and later require every PendingIntent to state whether it is mutable.
            // Older versions get no extra flag.
            val immutable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            if (isFullScreenNoticeEnabled()) {
                val fullScreenIntent = Intent(context, NormalPushActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("intent_key_news", news.newsId)
                    putExtra("intent_key_push_id", notifyId)
                }
                val fullScreenPendingIntent = try {
                    // The request code 30004 is fixed, and FLAG_UPDATE_CURRENT rewrites the extras
                    // of the existing PendingIntent. So the full-screen activity always gets the
                    // latest news and push id.
                    PendingIntent.getActivity(context, 30004, fullScreenIntent, immutable or PendingIntent.FLAG_UPDATE_CURRENT)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                // If creating the PendingIntent failed, null is passed and no full-screen intent
                // is set.
                builder.setFullScreenIntent(fullScreenPendingIntent, true)
            }
            // Swiping the push away tells NotificationIdReceiver that its id is free again.
            val deletePendingIntent = try {
                val deleteIntent = Intent("INTENT_KEY_FROM")
                deleteIntent.putExtra("INTENT_KEY_ID", notifyId)
                // The request code is the notification id, so each live push keeps its own delete
                // intent with its own id extra. With a shared code, FLAG_UPDATE_CURRENT would
                // overwrite the other pushes' extras.
                PendingIntent.getBroadcast(context, notifyId, deleteIntent, immutable or PendingIntent.FLAG_UPDATE_CURRENT)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            builder.setDeleteIntent(deletePendingIntent)

            // The old notification under this id is cancelled first, so the new one is posted
            // fresh rather than updating it.
            cancelAndTrack(notifyId, news.pushGroup).notify(notifyId, builder.build())
            try {
                // Only the id of the most recent push is kept, and each new push overwrites it.
                MMKV.defaultMMKV().encode("intent_key_push_id", notifyId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            // Any failure while building or posting drops this push after printing the error. The
            // caller gets no signal.
            e.printStackTrace()
        }
    }

    /**
     * The resident notification before any news is loaded: the placeholder with the app name and
     * the refresh button. Ongoing, silent.
     */
    @JvmStatic
    fun buildResidentNotification(context: Context): Notification {
        return buildPlaceholder(context, null)
    }

    /** The resident notification while a refresh runs: the placeholder with the refresh text. */
    @JvmStatic
    fun buildRefreshingNotification(context: Context): Notification {
        return buildPlaceholder(context, context.getString(R.string.refresh_tip))
    }

    private fun buildPlaceholder(context: Context, title: String?): Notification {
        // Below Android 12 only one layout is built, so views.first() and views.last() are the
        // same view and serve as both the collapsed and the big content.
        val layouts = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(R.layout.layout_notification, R.layout.layout_notification_large)
        } else {
            listOf(R.layout.layout_notification)
        }
        val views = layouts.map { layoutId ->
            RemoteViews(context.packageName, layoutId).apply {
                setViewVisibility(R.id.ivPicContainer, View.GONE)
                setViewVisibility(R.id.rlPlaceHolder, View.VISIBLE)
                setTextViewText(R.id.tvCity, context.getString(R.string.app_name))
                // With a null title, the placeholder shows an empty line and the content title
                // falls back to the app name.
                setTextViewText(R.id.tvTitle, title ?: "")
                // The refresh button keeps its pending intent in both states, so the user can
                // start a refresh from the placeholder too.
                setOnClickPendingIntent(R.id.llRefresh, DeviceUtils.getRefreshPendingIntent(context))
                if (ThemeColors.isNightMode()) {
                    setTextColor(R.id.tvTitle, ThemeColors.from(context).textColor)
                    setTextColor(R.id.tvCity, ThemeColors.from(context).textColor)
                }
            }
        }
        val contentView = views.last()
        val builder = NotificationCompat.Builder(context, "resident_notification_1")
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title ?: context.getString(R.string.app_name))
            .setCustomContentView(views.first())
            .setCustomBigContentView(contentView)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(DeviceUtils.getSplashPendingIntent(context, false))
        val notification = builder.build()
        // The flag is set on the built object as well, so the user cannot swipe the notification
        // away.
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        return notification
    }

    /**
     * The today weather push (7:00-18:00): the current weather and the next four hours, in the
     * layouts of the evening push with the hours in the day slots.
     */
    @JvmStatic
    fun buildWeatherPush(context: Context, currentWeather: WeatherInfo, pushWeathers: List<WeatherInfo>): Notification {
        // All text is read from currentWeather before any view is built. A missing weather or main
        // part becomes an empty string, while the main temperature stays null.
        val cityName = CityLocator.cityName
        val mainDesc = currentWeather.weather?.getMainDesc(context) ?: ""
        val mainDes2 = currentWeather.main?.rangTempDes ?: ""
        val mainTemp = currentWeather.main?.tempDes
        val unit = WeatherConst.unit
        val dayIds = intArrayOf(R.id.weather_day1, R.id.weather_day2, R.id.weather_day3, R.id.weather_day4)
        val iconIds = intArrayOf(R.id.weather_icon1, R.id.weather_icon2, R.id.weather_icon3, R.id.weather_icon4)
        val tempIds = intArrayOf(R.id.weather_temperature1, R.id.weather_temperature2, R.id.weather_temperature3, R.id.weather_temperature4)

        val bigView = RemoteViews(context.packageName, R.layout.push_notification_weather_large)
        bigView.setImageViewResource(R.id.weather_icon, currentWeather.resId)
        bigView.setTextViewText(R.id.weather_city, cityName)
        bigView.setTextViewText(R.id.weather_des_1, currentWeather.currentTime)
        bigView.setTextViewText(R.id.weather_des_2, mainDesc)
        bigView.setTextViewText(R.id.weather_des_3, mainDes2)
        bigView.setTextViewText(R.id.weather_temperature_big, mainTemp)
        bigView.setTextViewText(R.id.weather_unit, unit)

        val smallView = RemoteViews(context.packageName, R.layout.push_notification_weather)
        smallView.setTextViewText(R.id.weather_city, cityName)
        smallView.setTextViewText(R.id.weather_temperature_big, mainTemp)
        smallView.setImageViewResource(R.id.weather_icon, currentWeather.resId)
        smallView.setTextViewText(R.id.weather_unit, unit)

        // Only as many hour slots as there are entries are filled, up to four. With two entries,
        // slots 3 and 4 keep their layout defaults in both views.
        for (i in 0 until minOf(4, pushWeathers.size)) {
            val hourWeather = pushWeathers[i]
            for (view in arrayOf(bigView, smallView)) {
                view.setTextViewText(dayIds[i], hourWeather.hourForPush)
                view.setImageViewResource(iconIds[i], hourWeather.resId)
                view.setTextViewText(tempIds[i], hourWeather.tempStr)
            }
        }
        // Night colours go to the small view only. All four hour slots are recoloured, including
        // any left unfilled.
        if (ThemeColors.isNightMode()) {
            val colors = ThemeColors.getColors(context)
            smallView.setTextColor(R.id.weather_city, colors.textColor)
            smallView.setTextColor(R.id.weather_temperature_big, colors.textColor)
            smallView.setTextColor(R.id.weather_unit, colors.textColor)
            for (i in 0 until 4) {
                smallView.setTextColor(dayIds[i], colors.textColor)
                smallView.setTextColor(tempIds[i], colors.textColor)
            }
        }

        val builder = NotificationCompat.Builder(context, "weather_push")
        builder.setSmallIcon(R.drawable.notification)
        builder.setAutoCancel(true)
        builder.setGroup("push_" + System.currentTimeMillis())
        // From Android 12 the short detail layout serves both as the heads-up and the collapsed
        // view. Before that, Android 10 and later, except Xiaomi, show the large view even when
        // collapsed, and other devices show the small one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val detailView = RemoteViews(context.packageName, R.layout.push_notification_weather_date_high).apply {
                setTextViewText(R.id.weather_city, cityName)
                setTextViewText(R.id.weather_des_2, mainDesc)
                setTextViewText(R.id.weather_des_3, mainDes2)
                setTextViewText(R.id.weather_temperature_big, mainTemp)
                setImageViewResource(R.id.weather_icon, currentWeather.resId)
                setTextViewText(R.id.weather_unit, unit)
            }
            builder.setCustomHeadsUpContentView(detailView)
            builder.setCustomContentView(detailView)
            builder.setCustomBigContentView(bigView)
        } else {
            builder.setCustomContentView(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) bigView else smallView
            )
            builder.setCustomBigContentView(bigView)
        }
        builder.setTicker(mainDesc)
        builder.setContentTitle(mainDesc)
        builder.setContentIntent(DeviceUtils.getSplashPendingIntent(context, false))
        if (isFullScreenNoticeEnabled()) {
            // The full-screen intent is set with highPriority false, and only when the user's
            // full-screen switch is on.
            builder.setFullScreenIntent(DeviceUtils.getEmptyPendingIntent(context), false)
        }
        val notification = builder.build()
        try {
            // A fixed value for the weather push is written under the same push-id key that
            // showNewsPush writes its id to, so a later read sees this push as the latest.
            MMKV.defaultMMKV().encode("intent_key_ac_push_id", -2)
            MMKV.defaultMMKV().encode("intent_key_push_id", 10005)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return notification
    }
}
