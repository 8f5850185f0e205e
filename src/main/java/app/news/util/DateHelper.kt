/*
 * Date helpers driven by a country code stored in MMKV under "key_select_country": "JP" selects
 * Japanese, and anything else, including a missing value, selects English. They format a
 * millisecond time as day-month-year and build a weekday-month-day header from string resources.
 * They also count the days since a permission guide was first shown, storing that first time on
 * the first call, and give the seconds elapsed since local midnight.
 */
package app.news.util

import android.content.Context
import android.text.format.DateFormat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateHelper {
    var cachedFirstDay: Long? = null
    /**
     * Index 0 is Sunday through 6 for Saturday, matching DAY_OF_WEEK minus one. The strings are
     * read once, so they keep the resource language in use at first access.
     */
    val weekNames = arrayOf(
        NewsApplication.getApplication().applicationContext.getString(R.string.sunday),
        NewsApplication.getApplication().applicationContext.getString(R.string.monday),
        NewsApplication.getApplication().applicationContext.getString(R.string.tuesday),
        NewsApplication.getApplication().applicationContext.getString(R.string.wednesday),
        NewsApplication.getApplication().applicationContext.getString(R.string.thursday),
        NewsApplication.getApplication().applicationContext.getString(R.string.friday),
        NewsApplication.getApplication().applicationContext.getString(R.string.saturday)
    )
    fun getLocale2(): Locale {
        val selectCountry = try {
            MMKV.l().j("key_select_country") ?: ""
        } catch(e: Exception) {
            e.printStackTrace()
            ""
        }.ifEmpty { "US" }
        val locale = if (selectCountry == "JP") {
            java.util.Locale.JAPANESE
        } else {
            java.util.Locale.ENGLISH
        }
        return locale
    }
    fun formatDate(milisDate: Long): String {
        val calendar = Calendar.getInstance(getLocale2())
        calendar.timeInMillis = milisDate
        // Gives a zero-padded day and month and a four-digit year, joined by hyphens.
        var day = DateFormat.format("dd-MM-yyyy", calendar).toString()
        return day
    }
    fun getDateHeader(context: Context): String {
        val res = context.resources
        val timeNow = System.currentTimeMillis()
        val dateRes = intArrayOf(
            R.string.jan, R.string.feb, R.string.march, R.string.april,
            R.string.may, R.string.june, R.string.july, R.string.aug,
            R.string.sep, R.string.oct, R.string.nov, R.string.dec
        )
        val calendar = Calendar.getInstance(getLocale2())
        calendar.timeInMillis = timeNow
        var monTemp = DateFormat.format("MM", calendar).toString()
        // "MM" yields 01 to 12, so subtracting one indexes dateRes 0 to 11.
        var month = res.getString(dateRes[monTemp.toInt() - 1])
        val day: String = System.currentTimeMillis().run {
            val calendar = Calendar.getInstance(getLocale2())
            calendar.setTimeInMillis(this)
            var day = DateFormat.format("dd", calendar).toString()
            val selectCountry = try {
                MMKV.l().j("key_select_country") ?: ""
            } catch(e: Exception) {
                e.printStackTrace()
                ""
            }.ifEmpty { "US" }
            StringBuilder().apply {
                // Drops the leading zero of days 01 to 09, which hold no other zero. Days 10, 20
                // and 30 do not start with 0, so they keep theirs.
                append(if (day.startsWith("0")) day.replace("0", "") else day)
                append(if (selectCountry == "JP") context.getString(R.string.sunday) else "")
            }.toString()
        }
        val calendar1 = Calendar.getInstance()
        calendar1.time = Date()
        // Uses a default-locale calendar, not getLocale2. DAY_OF_WEEK runs from 1 (Sunday) to 7.
        val dayOfWeek = calendar1[Calendar.DAY_OF_WEEK]
        val dayOfWeekCorrected = if (dayOfWeek > 0) dayOfWeek - 1 else 0
        return "${weekNames[dayOfWeekCorrected]} $month $day"
    }
    //获取距首次弹出权限引导的天数
    fun getPermissionGuideDays(): Int {
        var firstDay: Long = 0
        try {
            firstDay = MMKV.l().h("permission_guide_first_day")
        } catch(e: Exception) {
            e.printStackTrace()
        }
        // When no time is stored (0), the current time is saved and used as the first day.
        return (if (firstDay != 0L) {
            firstDay
        } else {
            val currentDay = System.currentTimeMillis()
            firstDay = currentDay
            // 将当天的时间存起来
            try {
                MMKV.l().p("permission_guide_first_day", firstDay)
            } catch(e: Exception) {
                e.printStackTrace()
            }
            currentDay
        }).run {
            // Counts whole days from the first time to 23:59:59 today, plus one. On the first day
            // the gap is under a day, giving 1. A first time of 10:00 yesterday gives 37 h 59 m,
            // so 1 + 1 = 2.
            val  calendar = Calendar.getInstance()
            calendar.setTime(Date())
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            ((calendar.getTimeInMillis() - this) / (1000 * 60 * 60 * 24)).toInt() + 1
        }
    }
    /**
     * 获取当前时间到今天的0点之间的时间
     */
    fun getSecondsSinceMidnight(): Long {
        val currentTimeMillis = System.currentTimeMillis()
        // Formatting and reparsing only the date drops the time of day, giving local midnight. At
        // 01:30, for example, the result is 5400; the modulo keeps it under one day.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val midnightDateString = dateFormat.format(currentTimeMillis)
        val midnightDate = dateFormat.parse(midnightDateString)
        return (currentTimeMillis - midnightDate!!.time) / 1000 % 86400
    }
}
