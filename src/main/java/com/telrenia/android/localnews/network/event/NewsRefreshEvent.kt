/*
 * Reports a "newsVolume" analytics event with a count and the feed it came from. The companion's
 * onEvent tracks the event, and getBody writes one timestamped object.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import app.analytics2.AnalyticsManager
import app.analytics2.ServerTimeInterceptor

import app.events.ReportStrategy

class NewsRefreshEvent(private val num: Int, private val source: String) : ReportStrategy() {

    companion object {
        private const val VALUE_EVENT = "newsVolume"

        private const val KEY_NUM = "num"
        private const val KEY_SOURCE = "source"

        /**
         * These are the feed names meant for "source". "Preference" is the only capitalised one,
         * and the value is sent exactly as given.
         */
        const val SOURCE_FROM_LOCAL = "local"
        const val SOURCE_FROM_FOLLOW = "follow"
        const val SOURCE_FROM_PREFERENCE = "Preference"
        const val SOURCE_FROM_FORYOU = "foryou"
        const val SOURCE_FROM_HEADLINES = "headlines"

        /**
         * Tracks every call, with no filtering. A num of zero or less is still reported.
         */
        fun onEvent(num: Int, source: String) {
            AnalyticsManager.instance.track(NewsRefreshEvent(num, source))
        }
    }

    override fun getBody(context: Context): JsonArray {
        return JsonArray().apply {
            val item = JsonObject()
            item.addProperty("event", VALUE_EVENT)
            item.addProperty(KEY_NUM, num)
            item.addProperty(KEY_SOURCE, source)
            item.addProperty("timestamp", ServerTimeInterceptor.currentServerTime())
            add(item)
        }
    }
}
