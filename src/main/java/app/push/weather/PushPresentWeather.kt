/*
 * Posts a daily weather notification whose content depends on the time of day. unLockWeatherPush
 * reads the seconds since midnight on a background coroutine and picks one of two private suspend
 * routines: today's conditions from 7:00 to 18:00, or a four-day forecast from 18:00 to midnight.
 * Both routines read cached weather from MmkvWeatherRepository, write timestamps and the shown
 * weather to MMKV/AppUtils storage, then switch to the main thread to cancel and re-post
 * notification id 10005. Both post under the same id, so a new weather push replaces the previous
 * one.
 */
package app.push.weather

import android.app.Notification
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.share.ShareHelper
import app.kotlin.internal.AppUtils
import app.location2.CityLocator
import app.news.util.Analytics
import app.news.util.CrashReporter
import app.news.util.DateHelper
import app.news.util.TaskRunner
import app.news.util.ReportErrorTask
import app.news.util.ThemeColors
import app.prefs.MmkvWeatherRepository
import app.push.NotificationHelper
import app.util.DeviceUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Random

/**
 * Has no constructor arguments; each call to unLockWeatherPush works only from the cached
 * repository data and the current clock.
 */
class PushPresentWeather {

    init {
        kotlin.random.Random.nextInt(121)
    }

    //7:00~18:00 push weather today
    //18:00~24:00 push future weather
    @OptIn(DelicateCoroutinesApi::class)
    fun unLockWeatherPush() {
        // GlobalScope without a dispatcher runs on Dispatchers.Default, so this returns at once
        // and the job is not tied to any lifecycle.
        GlobalScope.launch {
            val seconds = DateHelper.getSecondsSinceMidnight()
            // Ranges are half-open: 25200 is 7:00 and 64800 is 18:00. For example, 30000 (8:20)
            // takes the today branch and 70000 (19:26) the future branch, while 3600 (1:00) falls
            // in neither, so nothing is posted.
            if (seconds in 25200L until 64800L) {
                todayWeatherPush()
            } else if (seconds in 64800L until 86400L) {
                futureWeatherPush()
            }
        }
    }

    private suspend fun todayWeatherPush(){
        // No cached current weather, or a record without main data on the next line, ends the push
        // silently.
        val currentWeather = MmkvWeatherRepository.getCurrentWeather() ?: return
        currentWeather.main ?: return
        val now = System.currentTimeMillis()
        try {
            // The fetch time is written before the once-per-day check, so it is refreshed even
            // when the push is then skipped.
            MMKV.defaultMMKV().encode("last_weather_data_fetch_time", now)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val date = DateHelper.formatDate(System.currentTimeMillis())
        // A read failure falls back to an empty string instead of aborting the push.
        val lastShowDate = try {
            MMKV.defaultMMKV().decodeString("last_weather_push_show_date") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        if (date == lastShowDate) {
            //一天只能推送一次
            return
        }
        // Extra weather entries for the notification are read here, in the background, before
        // switching threads.
        val pushWeathers = MmkvWeatherRepository.getPushTodayWeather()
        val showDate = DateHelper.formatDate(System.currentTimeMillis())
        try {
            // The show date is stored before the notification is built, so a failure while
            // building or posting still counts as today's push.
            MMKV.defaultMMKV().encode("last_weather_push_show_date", showDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Notification building and posting run on the main thread; everything thrown inside is
        // caught below.
        withContext(Dispatchers.Main) {
            try {
                AppUtils.putLong("last_weather_push_show_time",System.currentTimeMillis())
                // The current weather object is saved as the last one shown, next to the show time
                // above.
                AppUtils.putObject("key_last_weather_push_show", currentWeather)
                val manager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
                // Any earlier notification with id 10005 is removed before the new one is posted
                // under the same id.
                manager.cancel(10005)
                val notification = NotificationHelper.buildWeatherPush(NewsApplication.INSTANCE.applicationContext, currentWeather, pushWeathers)
                manager.notify(10005, notification)
                // Logged only if building and notify above did not throw.
                Analytics.logEvent("Sum_Push_Show", "Function", "Weather", "Style", "PUSH")
            }catch (t:Throwable){
                // report at most once a second, later ones are delayed randomly
                if (System.currentTimeMillis() - CrashReporter.lastReportTime > 1000L) {
                    CrashReporter.lastReportTime = System.currentTimeMillis()
                    FirebaseCrashlytics.getInstance().recordException(t)
                } else {
                    // The delay is a multiple of 10 between 0 and 490, so bursts of errors are
                    // spread out rather than reported together.
                    TaskRunner.runDelayed(Random().nextInt(50) * 10, ReportErrorTask(t))
                }
            }
        }
    }

    /**
     * Evening path: shows current conditions plus a four-day forecast using custom RemoteViews
     * layouts.
     */
    private suspend fun futureWeatherPush(){
        val pushNextWeather = MmkvWeatherRepository.getPushNextWeather()
        val currentWeather = MmkvWeatherRepository.getCurrentWeather()
        // Stops with no writes if there is no current weather, no main data, or an empty forecast
        // list.
        if (currentWeather == null || currentWeather.main == null || pushNextWeather.isEmpty()) {
            return
        }
        // These timestamps and dates are written before the forecast size is checked, so they are
        // updated even when no notification is posted later.
        AppUtils.putLong("last_weather_push_show_time",System.currentTimeMillis())
        AppUtils.putLong("last_weather_data_fetch_time",System.currentTimeMillis())
        val lastDate = DateHelper.formatDate(System.currentTimeMillis())
        AppUtils.putString("last_future_weather_push_show_date", lastDate)
        AppUtils.putString("last_weather_push_show_date",DateHelper.formatDate(System.currentTimeMillis()))
        withContext(Dispatchers.Main) {
            try {
                val mmkv = MMKV.defaultMMKV()
                if (currentWeather == null) {
                    mmkv.removeValueForKey("key_last_weather_push_show")
                } else {
                    // The current weather is stored as Gson JSON under the same key that
                    // todayWeatherPush writes through AppUtils.putObject.
                    val json = ShareHelper.getGson().toJson(currentWeather)
                    try {
                        MMKV.defaultMMKV().encode("key_last_weather_push_show", json)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Cancelled before building, so an existing weather notification is removed even if
            // the new one ends up not being posted.
            val manager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
            manager.cancel(10005)
            val context = NewsApplication.INSTANCE.applicationContext
            var notification: Notification? = null
            try {
                // Forecast rows read indices 1 through 4, so at least five entries are required;
                // index 0 is not shown. With four or fewer entries, notification stays null and
                // nothing is posted.
                if (pushNextWeather.size >= 5) {
                    val cityName = CityLocator.cityName
                    val hour = currentWeather.currentTime
                    val mainDesc = currentWeather.weather?.getMainDesc(context) ?: ""
                    val mainDes2 = currentWeather.main?.rangTempDes ?: ""
                    val mainTemp = currentWeather.main?.tempDes
                    val unit = WeatherConst.unit

                    val day1Weather = pushNextWeather[1]
                    val day1WeatherTime = context.getString(day1Weather.showWeekDayResId)
                    val day1WeatherDrawable = day1Weather.resId // 图标
                    val day1WeatherTemp = day1Weather.tempStr

                    val day2Weather = pushNextWeather[2]
                    val day2WeatherTime = context.getString(day2Weather.showWeekDayResId)
                    val day2WeatherDrawable = day2Weather.resId
                    val day2WeatherTemp = day2Weather.tempStr

                    val day3Weather = pushNextWeather[3]
                    val day3WeatherTime = context.getString(day3Weather.showWeekDayResId)
                    val day3WeatherDrawable = day3Weather.resId
                    val day3WeatherTemp = day3Weather.tempStr

                    val day4Weather = pushNextWeather[4]
                    val day4WeatherTime = context.getString(day4Weather.showWeekDayResId)
                    val day4WeatherDrawable = day4Weather.resId
                    val day4WeatherTemp = day4Weather.tempStr

                    // Expanded layout: header with icon, city, time, description, range and large
                    // temperature, then four rows of weekday, icon and combined temperature
                    // string.
                    val bigView = RemoteViews(NewsApplication.INSTANCE.packageName, R.layout.push_notification_weather_large)
                    bigView.setImageViewResource(R.id.weather_icon, currentWeather.resId)
                    bigView.setTextViewText(R.id.weather_city, cityName)
                    bigView.setTextViewText(R.id.weather_des_1, hour)
                    bigView.setTextViewText(R.id.weather_des_2, mainDesc)
                    bigView.setTextViewText(R.id.weather_des_3, mainDes2)
                    bigView.setTextViewText(R.id.weather_temperature_big, mainTemp)
                    bigView.setTextViewText(R.id.weather_unit, unit)
                    bigView.setTextViewText(R.id.weather_day1, day1WeatherTime)
                    bigView.setImageViewResource(R.id.weather_icon1, day1WeatherDrawable)
                    bigView.setTextViewText(R.id.weather_temperature1, day1WeatherTemp)
                    bigView.setTextViewText(R.id.weather_day2, day2WeatherTime)
                    bigView.setImageViewResource(R.id.weather_icon2, day2WeatherDrawable)
                    bigView.setTextViewText(R.id.weather_temperature2, day2WeatherTemp)
                    bigView.setTextViewText(R.id.weather_day3, day3WeatherTime)
                    bigView.setImageViewResource(R.id.weather_icon3, day3WeatherDrawable)
                    bigView.setTextViewText(R.id.weather_temperature3, day3WeatherTemp)
                    bigView.setTextViewText(R.id.weather_day4, day4WeatherTime)
                    bigView.setImageViewResource(R.id.weather_icon4, day4WeatherDrawable)
                    bigView.setTextViewText(R.id.weather_temperature4, day4WeatherTemp)

                    // Compact layout: city, temperature and icon, then four rows that show the
                    // high and low temperatures in separate views instead of tempStr.
                    val smallView = RemoteViews(NewsApplication.INSTANCE.packageName, R.layout.push_notification_weather)
                    smallView.setTextViewText(R.id.weather_city, cityName)
                    smallView.setTextViewText(R.id.weather_temperature_big, mainTemp)
                    smallView.setImageViewResource(R.id.weather_icon, currentWeather.resId)

                    smallView.setTextViewText(R.id.weather_day1, day1WeatherTime)
                    smallView.setImageViewResource(R.id.weather_icon1, day1WeatherDrawable)
                    smallView.setTextViewText(R.id.weather_temperature1, day1Weather.maxTempStr)
                    smallView.setTextViewText(R.id.weather_temperature1_low, day1Weather.minTempStr.toString())

                    smallView.setTextViewText(R.id.weather_day2, day2WeatherTime)
                    smallView.setImageViewResource(R.id.weather_icon2, day2WeatherDrawable)
                    smallView.setTextViewText(R.id.weather_temperature2, day2Weather.maxTempStr)
                    smallView.setTextViewText(R.id.weather_temperature2_low, day2Weather.minTempStr.toString())

                    smallView.setTextViewText(R.id.weather_day3, day3WeatherTime)
                    smallView.setImageViewResource(R.id.weather_icon3, day3WeatherDrawable)
                    smallView.setTextViewText(R.id.weather_temperature3, day3Weather.maxTempStr)
                    smallView.setTextViewText(R.id.weather_temperature3_low, day3Weather.minTempStr.toString())

                    smallView.setTextViewText(R.id.weather_day4, day4WeatherTime)
                    smallView.setImageViewResource(R.id.weather_icon4, day4WeatherDrawable)
                    smallView.setTextViewText(R.id.weather_temperature4, day4Weather.maxTempStr)
                    smallView.setTextViewText(R.id.weather_temperature4_low, day4Weather.minTempStr.toString())


                    smallView.setTextViewText(R.id.weather_unit, unit)

                    // On Android 12 and later a third layout holds only the current conditions;
                    // below that this is null.
                    val customDetailView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        RemoteViews(NewsApplication.INSTANCE.packageName, R.layout.push_notification_weather_date_high).apply {
                            setTextViewText(R.id.weather_city, cityName)
                            setTextViewText(R.id.weather_des_2, mainDesc)
                            setTextViewText(R.id.weather_des_3, mainDes2)
                            setTextViewText(R.id.weather_temperature_big, mainTemp)
                            setImageViewResource(R.id.weather_icon, currentWeather.resId)
                            setTextViewText(R.id.weather_unit, unit)
                        }
                    } else {
                        null
                    }

                    // Night-mode text colours are applied to the compact layout only; the expanded
                    // and Android 12 layouts keep their own colours.
                    if (ThemeColors.isNightMode()) {
                        val colors = ThemeColors.getColors(context)
                        smallView.setTextColor(R.id.weather_city, colors.textColor)
                        smallView.setTextColor(R.id.weather_temperature_big, colors.textColor)
                        smallView.setTextColor(R.id.weather_unit, colors.textColor)
                        smallView.setTextColor(R.id.weather_day1, colors.textColor)
                        smallView.setTextColor(R.id.weather_temperature1, colors.textColor)
                        smallView.setTextColor(R.id.weather_temperature1_low, colors.textColor)
                        smallView.setTextColor(R.id.weather_day2, colors.textColor)
                        smallView.setTextColor(R.id.weather_temperature2, colors.textColor)
                        smallView.setTextColor(R.id.weather_temperature2_low, colors.textColor)
                        smallView.setTextColor(R.id.weather_day3, colors.textColor)
                        smallView.setTextColor(R.id.weather_temperature3, colors.textColor)
                        smallView.setTextColor(R.id.weather_temperature3_low, colors.textColor)
                        smallView.setTextColor(R.id.weather_day4, colors.textColor)
                        smallView.setTextColor(R.id.weather_temperature4, colors.textColor)
                        smallView.setTextColor(R.id.weather_temperature4_low, colors.textColor)
                    }

                    // Posts on channel id weather_push; on Android 8 and later that channel must
                    // already exist for the notification to be shown.
                    val builder = NotificationCompat.Builder(NewsApplication.INSTANCE, "weather_push")
                    builder.setSmallIcon(R.drawable.notification)
                    builder.setAutoCancel(true)
                    // The group key includes the current millisecond, so each weather notification
                    // gets its own group.
                    builder.setGroup("push_" + System.currentTimeMillis())
                    // On Android 12 and later the current-conditions view is the collapsed and
                    // heads-up content and the forecast is the expanded content.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && customDetailView != null) {
                        builder.setCustomHeadsUpContentView(customDetailView)
                        builder.setCustomContentView(customDetailView)
                        builder.setCustomBigContentView(bigView)
                    } else {
                        // Below Android 12 the collapsed view is chosen by version and device: for
                        // example API 30 on a non-Xiaomi device shows bigView collapsed, while API
                        // 28 or any Xiaomi device shows smallView; both cases expand to bigView.
                        builder.setCustomContentView(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) bigView else smallView
                        )
                        builder.setCustomBigContentView(bigView)
                    }

                    // Ticker and title repeat the main weather description, or an empty string if
                    // the weather part is missing.
                    builder.setTicker(currentWeather.weather?.getMainDesc(context) ?: "")
                    builder.setContentTitle(currentWeather.weather?.getMainDesc(context) ?: "")
                    builder.setContentIntent(
                        DeviceUtils.getSplashPendingIntent(
                            context, false
                        )
                    )
                    // The full-screen intent is added only when NotificationHelper enables it; the
                    // false flag asks for no high-priority treatment.
                    if (NotificationHelper.isFullScreenNoticeEnabled()) {
                        builder.setFullScreenIntent(
                            DeviceUtils.getEmptyPendingIntent(context), false
                        )
                    }
                    notification = builder.build()
                    try {
                        MMKV.defaultMMKV().encode("intent_key_ac_push_id", -2)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // Stores the same id under which the notification is posted below, next to
                        // the other push id value.
                        MMKV.defaultMMKV().encode("intent_key_push_id", 10005)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (t:Throwable){
                // Any failure while building the views or the builder drops the notification
                // instead of posting a partial one.
                notification = null
            }
            if (notification != null) {
                manager.notify(10005, notification)
            }
            // This runs whether or not a notification was posted, including when the forecast had
            // fewer than five entries.
            Analytics.logEvent("Sum_Push_Show", "Function", "Weather", "Style", "PUSH")
        }
    }

    companion object {
        /**
         * Held on the companion object, so all instances share one map; LinkedHashMap keeps its
         * entries in insertion order.
         */
        val cache = LinkedHashMap<Any, Any?>()
    }
}
