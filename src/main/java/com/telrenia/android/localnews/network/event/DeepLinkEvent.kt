/*
 * Describes a "deeplink" analytics event made of a source type and the URL that was opened. No
 * companion helper sends it to the tracker, so building an instance does not report anything by
 * itself. getBody emits one timestamped object.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import app.analytics2.ServerTimeInterceptor

import app.events.ReportStrategy

class DeepLinkEvent(private val type: String, private val url: String) : ReportStrategy() {
    companion object {
        /**
         * The type values for the "type" field. The constructor accepts any string.
         */
        const val TYPE_NORMAL = "normal"
        const val TYPE_TT = "TK"
        const val TYPE_FB = "FB"
        const val TYPE_AF = "AF"
        const val TYPE_GOOGLE = "GG"
    }

    override fun getBody(context: Context): JsonArray {
        return JsonArray().apply {
            val item = JsonObject()
            item.addProperty("event", "deeplink")
            item.addProperty("type", type)
            item.addProperty("url", url)
            item.addProperty("timestamp", ServerTimeInterceptor.currentServerTime())
            add(item)
        }
    }
}
