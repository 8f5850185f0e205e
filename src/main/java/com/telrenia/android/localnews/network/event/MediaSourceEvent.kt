/*
 * Reports "followSource" analytics for followed media sources. It emits one JSON object per source
 * name in a single batch. The companion skips empty lists, and getBody stamps each object
 * separately.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import app.analytics2.AnalyticsManager
import app.analytics2.ServerTimeInterceptor

import app.events.ReportStrategy

/**
 * <p>
 * 关注媒体事件
 */

class MediaSourceEvent(private val names: List<String>) : ReportStrategy() {

    companion object {

        private const val EVENT = "followSource"
        private const val MEDIA_SOURCE = "media_source"

        fun onMediaSourceEvent(names: List<String>) {
            if (names.isEmpty()) return
            AnalyticsManager.instance.track(MediaSourceEvent(names))
        }
    }

    override fun getBody(context: Context): JsonArray {
        return JsonArray().apply {
            // Names are kept in list order. Duplicates produce duplicate objects.
            names.forEach { n ->
                JsonObject().apply {
                    addProperty("timestamp", ServerTimeInterceptor.currentServerTime())
                    addProperty(MEDIA_SOURCE, n)
                    addProperty("event", EVENT)
                    // Inside apply, `this` is the new JsonObject. JsonObject's add needs two
                    // arguments, so this single-argument call goes to the enclosing JsonArray and
                    // appends the object.
                    add(this)
                }
            }
        }
    }
}
