/*
 * Reports an error tied to a news article as one analytics item carrying its news id, media id and
 * media name. The null check in onWebNewsEvent lets the constructor require a non-null News, so
 * getBody reads its fields directly.
 */
package com.telrenia.android.localnews.network.event

import app.analytics2.AnalyticsManager
import app.analytics2.ServerTimeInterceptor
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.model.News
import app.events.ReportStrategy

class WebNewsEvent(private val news: News) : ReportStrategy() {

    companion object {
        private const val EVENT = "newsErr"
        fun onWebNewsEvent(news: News?) {
            if (news == null) return
            AnalyticsManager.instance.track(WebNewsEvent(news))
        }
    }

    override fun getBody(context: Context): JsonArray {
        val newsList = JsonArray()
        val newsItem = JsonObject()
        newsItem.addProperty("timestamp", ServerTimeInterceptor.currentServerTime())
        newsItem.addProperty("event", EVENT)
        // Payload keys differ from the model names: newsId goes out as news_id, mediaId as mediaid
        // and mediaName as msource.
        newsItem.addProperty("news_id", news.newsId)
        newsItem.addProperty("mediaid", news.mediaId)
        newsItem.addProperty("msource", news.mediaName)
        newsList.add(newsItem)
        return newsList
    }

}
