package app.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The time of day shown on the bad-weather alert push (tv_time), e.g. "07:45". */
object TimeFormat {
    fun formatTime(date: Date): String {
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
    }
}
