package com.facebook.internal

import android.content.Context
import android.text.format.DateUtils
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * The app's own shared helpers under a short synthetic name (no Facebook SDK class): the time label
 * of news and comments, and the coroutine dispatcher over a Room executor.
 */
object g_2 {

    /**
     * Time label of an item published at [time] (epoch milliseconds), relative to now: "Just now",
     * "5 minutes ago", "2 hours ago", then a date.
     */
    @JvmStatic
    fun g(context: Context, time: Long): String {
        return DateUtils.getRelativeTimeSpanString(
            time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE
        ).toString()
    }

    /** A like, comment or share count as shown on a badge: 999, 1.2K, 3.4M. */
    @JvmStatic
    fun i(count: Int): String = when {
        count >= 1_000_000 -> String.format(java.util.Locale.US, "%.1fM", count / 1_000_000f)
        count >= 1_000 -> String.format(java.util.Locale.US, "%.1fK", count / 1_000f)
        else -> count.toString()
    }

    /** The dispatcher that runs coroutines on [executor]. */
    @JvmStatic
    fun e(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}
