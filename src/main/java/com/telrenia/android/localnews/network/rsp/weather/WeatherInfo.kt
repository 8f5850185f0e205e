/*
 * Models one weather reading: condition, main readings, wind, sun times, and a timestamp dt in
 * seconds. Drawable and colour lookups go through WeatherType, with a night flag worked out from
 * sun times or the local hour. setInfo must run with the timezone offset before showHour,
 * showWeekDayResId or getHourForPush give local values. The companion holds one display unit
 * shared by all instances. It is loaded once from MMKV under a per-country key and replaced by
 * changeUnit. Temperatures are treated as Fahrenheit and converted when Celsius is selected.
 */
package com.telrenia.android.localnews.network.rsp.weather

import com.telrenia.android.localnews.R

import com.tencent.mmkv.MMKV

import util.TimeZoneUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

import kotlin.math.roundToInt

data class WeatherInfo(
    val weather: WeatherType?,
    val main: WeatherMain?,
    val wind: WeatherWind?,
    val sys: SunSet?,
    val dt: Long = 0,
    var timezoneOffset: Int = 0,
    var showHour: Int = 0,
    var showWeekDayResId: Int = 0
) {

    companion object {
        /**
         * Matched against the lowercased weather.main, so a null main never counts as abnormal.
         */
        val abnormalWeatherType = arrayOf(
            "thunderstorm",
            "smoke",
            "haze",
            "dust",
            "sand",
            "ash",
            "squall",
            "tornado"
        )

        const val UNIT_F = 0
        const val UNIT_C = 1

        // The unit is stored per selected country; without a stored value the US uses Fahrenheit, others Celsius.
        var weatherUnitF: Int = run {
            // The key appends the selected country code, with "US" when none is stored, so each
            // country keeps its own unit.
            val key = "weather_unit_type" + (try {
                MMKV.defaultMMKV().decodeString("key_select_country") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }).ifEmpty {
                "US"
            }
            val country = try {
                MMKV.defaultMMKV().decodeString("key_select_country") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            var unit = if (country.ifEmpty { "US" } != "US") UNIT_C else UNIT_F
            try {
                // A stored value overrides the country default; if the read fails, the default
                // stays.
                unit = MMKV.defaultMMKV().decodeInt(key, unit)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            unit
        }

        /**
         * Writes under the same per-country key the loader reads, then updates the in-memory value
         * so getters switch at once.
         */
        fun changeUnit(unitType: Int) {
            val key = "weather_unit_type" + (try {
                MMKV.defaultMMKV().decodeString("key_select_country") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }).ifEmpty {
                "US"
            }
            try {
                MMKV.defaultMMKV().encode(key, unitType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            weatherUnitF = unitType
        }

        /**
         * Any value other than UNIT_F is shown as Celsius.
         */
        fun getUnit() = if (weatherUnitF == UNIT_F) "℉" else "℃"
    }

    /**
     * Equality and hash use only weather, main and dt; wind, sys, timezoneOffset and the display
     * fields are ignored.
     */
    override fun hashCode(): Int {
        var result = weather.hashCode()
        result = 31 * result + main.hashCode()
        result = 31 * result + dt.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeatherInfo) return false

        if (weather != other.weather) return false
        if (main != other.main) return false
        if (dt != other.dt) return false

        return true
    }

    /**
     * These getters pass isNight() to WeatherType and fall back to a fixed drawable, a fixed
     * colour or 0 when weather is null.
     */
    fun getBgHeadResId(): Int = if (weather == null) {
        R.drawable.bg_head
    } else {
        weather.getBgHeader(isNight())
    }

    fun getResId(): Int = if (weather == null) {
        0
    } else {
        weather.getResId(isNight())
    }

    fun getBigResId(): Int = if (weather == null) {
        0
    } else {
        weather.getResIdBig(isNight())
    }

    fun getStatusBarColor(): Int = if (weather == null) {
        R.color.primaryColor
    } else {
        weather.getStatusColor(isNight())
    }

    // Without sunrise data, night is assumed outside 6:00-18:00 local time.
    private fun isNight(): Boolean =
        if (sys == null || (sys != null && sys.sunrise == 0L)) {
            try {
                // dt is scaled to milliseconds and the offset is cut to whole hours.
                val hour = TimeZoneUtil.getHour(
                    dt * 1000,
                    timezoneOffset / 3600
                )
                // Because the range is 6..17, 18:00 already counts as night; if this fails, it is
                // treated as day.
                hour !in 6..17
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            // Sunrise, sunset and dt are all in seconds, so a reading exactly at sunrise or sunset
            // is day.
            dt < sys.sunrise || dt > sys.sunset
        }

    /**
     * lastTimestamp is in milliseconds and dt in seconds; both are shifted to local time and cut
     * into whole days. Example: offset 0, lastTimestamp 0 and dt 86400 give days 0 and 1, so the
     * result is true.
     */
    fun isOneDayOffset(lastTimestamp: Long): Boolean =
        (((lastTimestamp + timezoneOffset * 1000L) / 3600000L) / 24L) + 1L ==
                (((dt * 1000 + timezoneOffset * 1000L) / 3600000L) / 24L)

    fun isAbnormalWeather(): Boolean = if (weather == null) false else
        abnormalWeatherType.contains(weather.main?.lowercase())


    fun setInfo(timezoneOffset: Int) {
        this.timezoneOffset = timezoneOffset
        showHour = TimeZoneUtil.getHour(dt * 1000L, timezoneOffset / 3600)
        val tweek = dt * 1000L

        // Ordered Sunday first because Calendar.DAY_OF_WEEK is 1 for Sunday, so index 0 picks
        // all_week_7_1.
        val showWeek = intArrayOf(
            R.string.all_week_7_1,
            R.string.all_week_1_1,
            R.string.all_week_2_1,
            R.string.all_week_3_1,
            R.string.all_week_4_1,
            R.string.all_week_5_1,
            R.string.all_week_6_1
        )

        // Built from whole hours, e.g. an offset of -18000 gives "GMT-5:00".
        val timeZoneId = "GMT" +
                (timezoneOffset / 3600).let {
                    if (it >= 0) "+$it" else "$it"
                } + ":00"
        var newTimeZone = TimeZone.getTimeZone(timeZoneId)

        val fmt = Calendar.getInstance()
        fmt.timeInMillis = tweek
        fmt.timeZone = newTimeZone

        val weekIndex = fmt.get(Calendar.DAY_OF_WEEK) - 1

        // Out-of-range indexes leave 0 as the resource id.
        showWeekDayResId = if (weekIndex < 0 || weekIndex > 6) {
            0
        } else {
            showWeek[weekIndex]
        }
    }

    /**
     * A missing temperature shows 70° in Fahrenheit, or 21° in Celsius.
     */
    fun getTempStr(): String = if (weatherUnitF == UNIT_F) {
        "${main?.temp?.roundToInt() ?: 70}°"
    } else {
        "${changeFToC(main?.temp ?: 70f)}°"
    }

    private fun changeFToC(temp: Float): String {
        // Example: 70 gives 38 * 5 / 9 = 21.1, which rounds to 21.
        return "${((temp - 32) * 5 / 9.0).roundToInt()}"
    }

    private fun changeFToCDot(temp: Float): String {
        return "${((temp - 32) * 5 / 9.0).roundToInt()}℃"
    }

    fun getMaxTempStr(): String = if (weatherUnitF == UNIT_F) {
        "${main?.tempMax?.roundToInt() ?: 70}°"
    } else {
        "${changeFToC(main?.tempMax ?: 70f)}°"
    }

    /**
     * The value carries a leading slash.
     */
    fun getMinTempStr(): String = if (weatherUnitF == UNIT_F) {
        "/${main?.tempMin?.roundToInt() ?: 70}°"
    } else {
        "/${changeFToC(main?.tempMin ?: 70f)}°"
    }

    /**
     * Sunrise and sunset are scaled from seconds, formatted in local whole-hour time and joined by
     * "-"; without sys the result is "--".
     */
    fun getSunRiseTime(): String {
        return if (sys == null) "--" else
            TimeZoneUtil.formatTime(
                sys.sunrise * 1000,
                timezoneOffset / 3600
            ) + "-" + TimeZoneUtil.formatTime(
                sys.sunset * 1000,
                timezoneOffset / 3600
            )
    }

    override fun toString(): String {
        return "WeatherInfo(weather=$weather, main=$main, wind=$wind, sys=$sys, dt=$dt, timezoneOffset=$timezoneOffset, showHour=$showHour, showWeekDayResId=$showWeekDayResId)"
    }

    /**
     * Reads showHour, so it stays "0:00" until setInfo runs.
     */
    fun getHourForPush(): String = "$showHour:00"

    /**
     * Formats dt as a 12-hour time with the am/pm marker first, using a whole-hour GMT zone; on
     * failure it returns "-:-".
     */
    fun getCurrentTime(): String =
        try {
            val diff = timezoneOffset / 3600
            SimpleDateFormat("a hh:mm").run {
                timeZone = TimeZone.getTimeZone(
                    "GMT" + (if (diff >= 0) "+$diff" else "$diff") + ":00"
                )
                format(dt * 1000L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "-:-"
        }
}
