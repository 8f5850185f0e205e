/*
 * Reports newsletter push impressions and clicks to analytics. The companion helpers check the
 * ids, build an event and hand it to AnalyticsManager. The manager later calls getBody, which
 * serializes the event into a one-object JSON array stamped with the current server time.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import app.analytics2.AnalyticsManager
import app.analytics2.ServerTimeInterceptor

import app.events.ReportStrategy

class NewsletterEvent(
    private val action: String,
    private val newsId: Long,
    private val resId: Int,
    private val from: String
) : ReportStrategy() {

    companion object {
        const val ACTION_SHOW = "show"
        const val ACTION_CLICK = "click"

        const val FROM_PUSH = "normal_push"
        const val FROM_RESIDENT_PUSH = "resident_push"

        fun onClickEvent(newsId: Long?, resId: Int?, from: String) {
            // Nothing is tracked when either id is null or resId is 0, so newsId 7 with resId 0 is
            // silently dropped.
            if (null == newsId || null == resId || 0 == resId) return
            AnalyticsManager.instance.track(NewsletterEvent(ACTION_CLICK, newsId, resId, from))
        }

        fun onShowEvent(newsId: Long?, resId: Int?, from: String) {
            if (null == newsId || null == resId || 0 == resId) return
            AnalyticsManager.instance.track(NewsletterEvent(ACTION_SHOW, newsId, resId, from))
        }
    }

    /**
     * Builds an array holding one object whose module_type carries the from value, such as
     * FROM_PUSH or FROM_RESIDENT_PUSH.
     */
    override fun getBody(context: Context): JsonArray {
        val jsonArray = JsonArray()

        jsonArray.add(JsonObject().apply {
            addProperty("event", "moduleAction")
            addProperty("module_type", from)
            addProperty("action", action)
            addProperty("m_id", resId)
            addProperty("m_sid", newsId)
            addProperty("action", action)
            addProperty("timestamp", ServerTimeInterceptor.currentServerTime())
        })

        return jsonArray
    }
}
