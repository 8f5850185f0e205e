/*
 * Shows a push notification for a stored weather alert, at most once for each distinct alert. The
 * function reads the alert from the weather repository and compares its md5 with the alert saved
 * under key_last_weather_alert_push_show. It returns false when there is no alert or the two
 * match. Otherwise it records the show time and the alert, then builds the notification from
 * custom RemoteViews on the main dispatcher and posts it under id 10006. It then briefly wakes the
 * screen if it is off and logs a show event before returning true.
 */
package app.push.weather

import android.app.PendingIntent
import android.content.Intent
import android.os.PowerManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.kotlin.internal.AppUtils
import app.location2.CityLocator
import app.news.util.Analytics
import app.news.util.ThemeColors
import app.prefs.MmkvWeatherRepository
import app.push.NotificationHelper
import app.receiver.ScreenStateReceiver
import app.share.ShareHelper
import stats.StatisticsHub
import app.time.TimeFormat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.telrenia.android.localnews.weather.data.WeatherAlert
import com.tencent.mmkv.MMKV
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun weatherAlertPushContinuation(presenter: PushPresentWeather): Boolean {
        // One hour in milliseconds (1000 * 3600 = 3,600,000), passed to getWeatherAlert as the
        // expiry window.
        val alertExpireTime: Long = 1000L * 3600
        val weatherAlert =
            MmkvWeatherRepository.getWeatherAlert(alertExpireTime)
                ?: return false
        // A read failure is printed and becomes an empty string. Gson returns null for empty
        // input, so a missing record gives a null last alert rather than an exception.
        val lastShowBadWeatherAlertPush =
            runCatching {
                MMKV.defaultMMKV().decodeString("key_last_weather_alert_push_show")
            }.onFailure {
                it.printStackTrace()
            }.getOrNull().orEmpty()
        val lastWeatherAlert: WeatherAlert? =
            runCatching {
                ShareHelper.getGson().fromJson(lastShowBadWeatherAlertPush, WeatherAlert::class.java)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()
        // The same alert was already pushed
        if (lastWeatherAlert != null && lastWeatherAlert.md5 == weatherAlert.md5) {
            return false
        }
        // All notification work runs on the main dispatcher, and the function returns true only
        // after this block completes.
        withContext(Dispatchers.Main) {
            AppUtils.putLong("last_weather_push_show_time", System.currentTimeMillis())
            AppUtils.putObject(
                "key_last_weather_alert_push_show",
                weatherAlert
            )
            val appHelper = NewsApplication.appHelper
            val notificationManagerCompat = NotificationManagerCompat.from(appHelper.application)
            // Cancelling id 10006 first removes any earlier weather alert, so only the newest one
            // is shown under that id.
            notificationManagerCompat.cancel(10006)
            val remoteViews =
                RemoteViews(
                    appHelper.application.packageName,
                    R.layout.layout_bad_weather_alert_push
                )
            val app = appHelper.application
            val cityName = CityLocator.cityName
            // An empty or unreadable selected country falls back to US, so the location line reads
            // "<city>, US".
            var countryCode = runCatching {
                MMKV.defaultMMKV().decodeString("key_select_country")
            }.onFailure {
                it.printStackTrace()
            }.getOrNull().orEmpty()
            if (countryCode.isEmpty()) {
                countryCode = "US"
            }
            val currentTime = Date(System.currentTimeMillis())
            remoteViews.setTextViewText(R.id.tv_desc, weatherAlert.desc)
            remoteViews.setTextViewText(R.id.tv_location, "$cityName, $countryCode")
            remoteViews.setTextViewText(R.id.tv_time, TimeFormat.formatTime(currentTime))
            var remoteViewsBig: RemoteViews? = null
            // The big layout is built only on Android 12 (API 31) and later. Older versions reuse
            // the compact views for both the collapsed and the expanded state.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                remoteViewsBig =
                    RemoteViews(
                        appHelper.application.packageName,
                        R.layout.layout_bad_weather_alert_push_big
                    )
                remoteViewsBig.setTextViewText(R.id.tv_desc, weatherAlert.desc)
                remoteViewsBig.setTextViewText(R.id.tv_location, "$cityName, $countryCode")
                remoteViewsBig.setTextViewText(R.id.tv_time, TimeFormat.formatTime(currentTime))
            }
            // In dark mode only the compact layout's description is recoloured; the big layout
            // keeps its own colours.
            if (ThemeColors.isDarkMode()) {
                val primaryColorInt: Int = ThemeColors.of(app).coreWhite
                remoteViews.setTextColor(R.id.tv_desc, primaryColorInt)
            }
            val notifyBuilder = NotificationCompat.Builder(appHelper.application, "extreme_weather_push")
            notifyBuilder.setSmallIcon(R.drawable.pusher_notify)
            notifyBuilder.setAutoCancel(true)
            // A group key built from the current time gives each post its own group, so it is not
            // bundled with other pushes.
            notifyBuilder.setGroup("push_" + System.currentTimeMillis())
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && remoteViewsBig != null) {
                notifyBuilder.setCustomHeadsUpContentView(remoteViewsBig)
                notifyBuilder.setCustomContentView(remoteViews)
                notifyBuilder.setCustomBigContentView(remoteViewsBig)
            } else {
                notifyBuilder.setCustomContentView(remoteViews)
                notifyBuilder.setCustomBigContentView(remoteViews)
            }
            notifyBuilder.setTicker(weatherAlert.desc)
            val notifyIntent =
                Intent(appHelper.application, NotifySplashActivity::class.java)
            // These extras mark the launch of NotifySplashActivity as coming from a bad-weather
            // push.
            notifyIntent.putExtra("intent_param_from", 5)
            notifyIntent.putExtra("intent_key_bad_weather", true)
            // FLAG_IMMUTABLE is added from API 31, where a PendingIntent must declare its
            // mutability.
            val mFlag =
                PendingIntent.FLAG_UPDATE_CURRENT or
                        (if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            // If creating the PendingIntent fails, it is null and the notification gets no tap
            // action.
            val mPendingIntent =
                runCatching {
                    PendingIntent.getActivity(
                        app, 30006,
                        notifyIntent, mFlag
                    )
                }.onFailure {
                    it.printStackTrace()
                }.getOrNull()
            notifyBuilder.setContentIntent(mPendingIntent)
            // A full-screen intent with high priority is attached only when full-screen notices
            // are enabled.
            if (NotificationHelper.isFullScreenNoticeEnabled()) {
                val deleteFlag =
                    PendingIntent.FLAG_UPDATE_CURRENT or
                            (if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                val deletePendingIntent =
                    runCatching {
                        PendingIntent.getActivity(
                            app, 30006,
                            Intent(), deleteFlag
                        )
                    }.onFailure {
                        it.printStackTrace()
                    }.getOrNull()
                notifyBuilder.setFullScreenIntent(deletePendingIntent, true)
            }
            val notification = notifyBuilder.build()
            notificationManagerCompat.notify(10006, notification)
            val context = NewsApplication.appHelper.application
            try {
                // The wake lock is taken only while the screen is off, held for at most 100 ms and
                // released at once. Any failure is printed and does not stop the event log or the
                // true result.
                if (!ScreenStateReceiver.screenOn) {
                    val powerManager = context.getSystemService("power") as PowerManager
                    // Full wake lock that turns the screen on and keeps it on shortly after release
                    val wakeLock = powerManager.newWakeLock(805306394, context.javaClass.name)
                    wakeLock.acquire(100L)
                    wakeLock.release()
                }
            } catch (e: Throwable) {
                e.message
                e.printStackTrace()
            }
            // The show event is logged only when statistics are enabled.
            if (StatisticsHub.isEnabled()) {
                Analytics.logEvent("Sum_Push_Show", "Function", "BadWeather")
            }
        }
        return true
    }
