/*
 * Formats a millisecond timestamp as the hour, or as hour and minute, in a fixed offset from UTC
 * given in seconds, and returns a fallback value on any exception.
 */
package app.time

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.SimpleTimeZone

@SuppressLint("SimpleDateFormat")
fun getHourOfDay(timestamp: Long, offsetSeconds: Int): Int {
    return try {
        val dateFormat = SimpleDateFormat("HH")
        // The offset is in seconds east of UTC, so 19800 reads as GMT+5:30 and -18000 as GMT-5:00.
        dateFormat.timeZone = SimpleTimeZone(offsetSeconds * 1000, "GMT")
        val format = dateFormat.format(timestamp)
        format.toInt()
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure returns hour 0, the same value a real midnight hour gives.
        0
    }
}

@SuppressLint("SimpleDateFormat")
fun formatHourMinute(timestamp: Long, offsetSeconds: Int): String {
    return try {
        // The pattern uses a 24-hour clock, so timestamp 0 with offset 19800 formats as "05:30".
        val dateFormat = SimpleDateFormat("HH:mm")
        dateFormat.timeZone = SimpleTimeZone(offsetSeconds * 1000, "GMT")
        dateFormat.format(timestamp)
    } catch (e: Exception) {
        e.printStackTrace()
        "-:-"
    }
}
