/*
 * Reports the user's chosen preference names, one analytics item per name. Each item is tagged
 * with the favorType event and its own server timestamp. onPreferenceEvent skips tracking entirely
 * when the list is empty.
 */
package com.telrenia.android.localnews.network.event

import app.analytics2.AnalyticsManager
import app.analytics2.ServerTimeInterceptor
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.events.ReportStrategy

class PreferenceEvent(private val names: List<String>) : ReportStrategy() {

    companion object {
        private const val EVENT = "favorType"
        private const val TITLE = "title"
        fun onPreferenceEvent(names: List<String>) {
            if (names.isEmpty()) return
            AnalyticsManager.instance.track(PreferenceEvent(names))
        }
    }

    override fun getBody(context: Context): JsonArray {
        val newsList = JsonArray()
        // Duplicate names are not merged, so ["a","a"] yields two separate items with the same
        // title.
        names.forEach {
            val newsItem = JsonObject()
            newsItem.addProperty("timestamp", ServerTimeInterceptor.currentServerTime())
            newsItem.addProperty(TITLE, it)
            newsItem.addProperty("event", EVENT)
            newsList.add(newsItem)
        }
        return newsList
    }

}
