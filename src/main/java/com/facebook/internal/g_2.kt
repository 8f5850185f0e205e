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

    /** The dispatcher that runs coroutines on [executor]. */
    @JvmStatic
    fun e(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}
