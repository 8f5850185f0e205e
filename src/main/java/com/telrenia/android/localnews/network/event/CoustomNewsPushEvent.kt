/*
 * Reports a "pushMsg" analytics event for a push notification identified by a news id. It records
 * one action, normally arrive, show or click. onPushEvent passes the event to the tracker, and
 * getBody emits one timestamped JSON object.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import app.analytics2.AnalyticsManager
import app.analytics2.ServerTimeInterceptor

import app.events.ReportStrategy

/**
pushMsg
timestamp
click/show/arrive
 */

class CoustomNewsPushEvent(private val action: String, private val newsId: String) : ReportStrategy() {
    companion object {

        private const val EVENT = "pushMsg"

        /**
         * The action strings the event expects. onPushEvent does not check the action against them
         * and sends whatever string it is given.
         */
        const val TYPE_ARRIVE = "arrive"
        const val TYPE_CLICK = "click"
        const val TYPE_SHOW = "show"


        fun onPushEvent(action: String, newsId: String) {
            AnalyticsManager.instance.track(CoustomNewsPushEvent(action, newsId))
        }
    }

    override fun getBody(context: Context): JsonArray {
        return JsonArray().apply {
            val item = JsonObject()
            item.addProperty("timestamp", ServerTimeInterceptor.currentServerTime())
            item.addProperty("event", EVENT)
            item.addProperty("action", action)
            item.addProperty("news_id", newsId)
            add(item)
        }
    }
}
