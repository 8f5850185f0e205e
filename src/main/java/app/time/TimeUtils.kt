package app.time

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.TimeZone

@SuppressLint("SimpleDateFormat")
fun getHourOfDay(timestamp: Long, timeZone: Int): Int {
    return try {
        val dateFormat = SimpleDateFormat("HH")
        // Negative offsets already carry "-", so 8 gives "GMT+8:00" and -5 gives "GMT-5:00". Only
        // whole hours are supported.
        val tz = if (timeZone >= 0) "+$timeZone" else timeZone.toString()
        dateFormat.timeZone = TimeZone.getTimeZone("GMT$tz:00")
        val format = dateFormat.format(timestamp)
        format.toInt()
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure reads as hour 0.
        0
    }
}

@SuppressLint("SimpleDateFormat")
fun formatHourMinute(timestamp: Long, timeZone: Int): String {
    return try {
        // On failure this returns "-:-".
        val dateFormat = SimpleDateFormat("HH:mm")
        val tz = if (timeZone >= 0) "+$timeZone" else timeZone.toString()
        dateFormat.timeZone = TimeZone.getTimeZone("GMT$tz:00")
        dateFormat.format(timestamp)
    } catch (e: Exception) {
        e.printStackTrace()
        "-:-"
    }
}
