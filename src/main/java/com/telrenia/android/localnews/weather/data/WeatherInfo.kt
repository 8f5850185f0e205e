/*
 * Turns one weather reading, mapped by Gson, into display strings and resource ids. A day-or-night
 * flag drives the icon, header background and status colour lookups on WeatherType. It comes from
 * comparing dt with sunrise and sunset, or from the local hour when that data is absent. Times and
 * dates come from dt, in epoch seconds, shifted by timezoneOffset, in seconds; setInfo fills that
 * offset and showHour, and until it runs the offset is 0 (UTC). Temperatures are treated as
 * Fahrenheit and converted to Celsius whenever WeatherConst.weatherUnitF is non-zero.
 */
package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.telrenia.android.localnews.R
import com.google.gson.annotations.SerializedName
import app.time.formatHourMinute
import app.time.getHourOfDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.SimpleTimeZone
import kotlin.math.roundToInt

/**
 * timezoneOffset and showHour are var so setInfo can fill them after construction; dt and the
 * sunrise and sunset values are seconds and are multiplied by 1000 before being used as
 * milliseconds.
 */
data class WeatherInfo(
    val weather: WeatherType?,
    val main: WeatherMain?,
    val visibility: Float?,
    val uvi: Float?,
    val pop: Float?,
    val wind: WeatherWind?,
    val sys: SunSet?,
    @SerializedName("components")
    val airComponents: AirComponents?,

    val dt: Long = 0L,
    var timezoneOffset: Int = 0,
    var showHour: Int = 0,
) {
    private fun isNight(): Boolean {
        var isNight: Boolean? = null

        // A sunrise of 0 counts as missing, so the decision falls through to the local hour below.
        if (sys != null && sys.sunrise != 0L) {
            isNight = dt < sys.sunrise || dt > sys.sunset
        }

        if (isNight == null) {
            isNight = try {
                val dateHour = getHourOfDay(dt * 1000, timezoneOffset)
                // The night window is 18:00 to 05:59: hour 18 gives night, hour 6 gives day.
                dateHour < 6 || dateHour >= 18
            } catch (e: Exception) {
                e.printStackTrace()
                // If the hour lookup throws, the reading is shown as day.
                false
            }
        }
        return isNight
    }

    fun setInfo(timezoneOffset: Int) {
        this.timezoneOffset = timezoneOffset
        // showHour feeds hourForPush, so 7 yields "7:00" with no zero padding.
        showHour = getHourOfDay(dt * 1000, timezoneOffset)
    }

    /**
     * With no weather type, sunny defaults are used for the colour, background and icons below.
     */
    fun getStatusBarColor() = weather?.getStatusColor(isNight()) ?: R.color.sunny_status

    val hourForPush: String get() = "$showHour:00"

    fun getBgHeadResId(): Int = weather?.getBgHeader(isNight()) ?: R.mipmap.bg_header_sunny_n

    fun isNightBackgroundFromNet() = isNight()

    val resId: Int get() {
        return weather?.getResId(isNight()) ?: R.drawable.wicon_d01
    }

    fun getBigResId(): Int {
        return weather?.getResIdBig(isNight()) ?: R.drawable.wicon_d01
    }

    /**
     * The 06:00 and 18:00 placeholders line up with the day window used in isNight.
     */
    fun getSunRiseTime(): String {
        return if (null == sys) "--"
        else if (sys.sunrise == 0L) "06:00"
        else formatHourMinute(sys.sunrise * 1000, timezoneOffset)
    }

    fun getSunSetTime(): String {
        return if (null == sys) "--"
        else if (sys.sunset == 0L) "18:00"
        else formatHourMinute(sys.sunset * 1000, timezoneOffset)
    }

    fun getSunTime(): String {
        if (sys == null) return ""

        if (sys.sunrise == 0L || sys.sunset == 0L) return "12h 00m"
        // The duration is in seconds, e.g. 45000 gives hour 12 and minute (45000 - 43200) / 60 =
        // 30, so "12h 30m".
        val duration = sys.sunset - sys.sunrise
        val hour = duration / 3600
        val minute = (duration - 3600 * hour) / 60

        return if (hour == 0L) "${minute}m" else "${hour}h ${minute}m"
    }

    fun getVisibilityKm(): String {
        // Visibility is in metres, so 12345 formats as "12.3"; the default locale picks the
        // decimal separator.
        return if (null == visibility) "-" else String.format("%.1f", visibility / 1000)
    }

    fun getUviUnit(context: Context): String {
        return if (null != uvi) {
            // The bands are half-open, so 5.9 maps to Unit2 and exactly 6 maps to Unit3; negative
            // values and anything from 11 up fall to Unit5.
            when {
                uvi >= 0 && uvi < 3 -> context.getString(R.string.Weather_Ultraviolet_Unit1)
                uvi >= 3 && uvi < 6 -> context.getString(R.string.Weather_Ultraviolet_Unit2)
                uvi >= 6 && uvi < 8 -> context.getString(R.string.Weather_Ultraviolet_Unit3)
                uvi >= 8 && uvi < 11 -> context.getString(R.string.Weather_Ultraviolet_Unit4)
                else -> context.getString(R.string.Weather_Ultraviolet_Unit5)
            }
        } else {
            ""
        }
    }

    val showWeekDayResId: Int get() {

        val timeMillis = dt * 1000

        val weekArrInt = arrayOf(
            R.string.weekday_7,
            R.string.weekday_1,
            R.string.weekday_2,
            R.string.weekday_3,
            R.string.weekday_4,
            R.string.weekday_5,
            R.string.weekday_6
        )
        // 星期日是 1
        val timeZone = SimpleTimeZone(timezoneOffset * 1000, "GMT")
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        calendar.timeZone = timeZone
        // DAY_OF_WEEK runs 1..7 from Sunday, so subtracting one maps Sunday to weekday_7 and
        // Saturday to weekday_6. The calendar keeps the instant when the zone changes, so the
        // field is read in the shifted zone; an out-of-range index gives 0.
        return weekArrInt.getOrElse(calendar.get(Calendar.DAY_OF_WEEK) - 1) { 0 }
    }

    fun getCurrentDate(): String {
        val timeMillis = dt * 1000
        return try {
            val sdf = SimpleDateFormat("MM/dd")
            // The zone is the offset in seconds east of UTC, so 19800 gives GMT+5:30.
            sdf.timeZone = SimpleTimeZone(timezoneOffset * 1000, "GMT")
            sdf.format(timeMillis)
        } catch (e: Exception) {
            e.printStackTrace()
            "--"
        }
    }

    val currentTime: String get() {
        val timeMillis = dt * 1000
        return try {
            // The pattern puts the AM/PM marker before a 12-hour clock, localized by the default
            // locale.
            val sdf = SimpleDateFormat("a hh:mm")
            sdf.timeZone = SimpleTimeZone(timezoneOffset * 1000, "GMT")
            sdf.format(timeMillis)
        } catch (e: Exception) {
            e.printStackTrace()
            "-:-"
        }
    }

    val tempStr: String get() {
        return "${getTemp()}°"
    }

    val maxTempStr: String get() {
        // Unit flag 0 prints the stored value rounded with a bare degree sign; otherwise it is
        // converted and suffixed with ℃. A missing main gives 70, which converts to 21℃.
        return if (WeatherConst.weatherUnitF == 0) "${main?.let { it.tempMax.roundToInt() } ?: 70}°" else changeFToC(
            main?.tempMax ?: 70f
        )
    }

    val minTempStr: String get() {
        return if (WeatherConst.weatherUnitF == 0) "/${main?.let { it.tempMin.roundToInt() } ?: 70}°" else "/${
            changeFToC(
                main?.tempMin ?: 70f
            )
        }"
    }

    fun getTemp(): String {
        return if (WeatherConst.weatherUnitF == 0) "${main?.let { it.temp.roundToInt() } ?: 70}" else changeFToCWithoutUnit(
            main?.temp ?: 70f
        )
    }

    fun getRainProbability(): String {
        // pop is a fraction, so 0.35 gives "35" and null gives "0".
        return "${((pop ?: 0f) * 100).roundToInt()}"
    }

    fun getShowUvi(): String {
        return "${if (null == uvi) "-" else uvi.roundToInt()}"
    }

    private val abnormalWeatherType = arrayOf("thunderstorm", "smoke", "haze", "dust", "sand", "ash", "squall", "tornado")
    /**
     * A null weather or main yields null, which is not in the list, so the result is false.
     */
    fun isAbnormalWeather() = weather?.main?.lowercase(Locale.ROOT) in abnormalWeatherType

    private fun changeFToC(fWatch: Float): String{
        // For example, 212 gives 100.0, which rounds to "100℃".
        val cWatch = (fWatch - 32) * 5 / 9.0
        return "${cWatch.roundToInt()}℃"
    }

    private fun changeFToCWithoutUnit(fWatch: Float): String{
        val cWatch = (fWatch - 32) * 5 / 9.0
        return "${cWatch.roundToInt()}"
    }

    private fun changeFToCDot(fWatch: Float): String{
        val cWatch = (fWatch - 32) * 5 / 9.0
        return "${cWatch.roundToInt()}℃"
    }
}
