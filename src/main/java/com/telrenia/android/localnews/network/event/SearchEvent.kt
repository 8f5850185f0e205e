/*
 * Reports a search term and its kind as one analytics item. onSearchEvent filters the input first,
 * and only accepted searches reach AnalyticsManager. getBody then emits a single object with the
 * event, type, keyword and server timestamp.
 */
package com.telrenia.android.localnews.network.event

import app.analytics2.AnalyticsManager
import app.analytics2.ServerTimeInterceptor
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.events.ReportStrategy

class SearchEvent(private val type: String, private val keyword: String) : ReportStrategy() {

    companion object {
        const val VALUE_TYPE_NEWS = "news"
        const val VALUE_TYPE_CHANNEL = "channel"
        private const val VALUE_EVENT = "searchTerm"
        private const val KEY_TYPE = "type"
        private const val KEY_KEYWORD = "keyword"

        fun onSearchEvent(type: String, keyword: String) {
            // Types other than the two public constants are dropped, so a type such as "video" is
            // never tracked.
            if (type != VALUE_TYPE_NEWS && type != VALUE_TYPE_CHANNEL) return
            // Only an empty keyword is rejected; a keyword made of spaces still passes and is
            // tracked.
            if (keyword.isEmpty()) return
            AnalyticsManager.instance.track(SearchEvent(type, keyword))
        }
    }

    override fun getBody(context: Context): JsonArray {
        val newsList = JsonArray()
        val newsItem = JsonObject().apply {
            addProperty("event", VALUE_EVENT)
            addProperty(KEY_TYPE, type)
            addProperty(KEY_KEYWORD, keyword)
            addProperty("timestamp", ServerTimeInterceptor.currentServerTime())
        }
        newsList.add(newsItem)
        return newsList
    }

}
